/*
 * Presenter for the trial main screen that adds nothing to MainTypePresenter, so subscribing, the
 * banner, connect toggling and VPN state routing all behave as in the base class for a
 * MainTrialView. It takes no billing use case and never shows a remove-timer button.
 */
package com.selrorex.presenter;

import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.MainTrialView;

/**
 * Drives the trial main screen.
 */
public final class MainTrialPresenter extends MainTypePresenter {
    public MainTrialPresenter(MainTrialView view, IAdsUseCase adsUseCase, IAnalyticsUseCase analyticsUseCase, EventUseCase eventUseCase,
                              ConfigUseCase configUseCase, UserUseCase userUseCase, VpnClientUseCase vpnClientUseCase) {
        super(view, adsUseCase, analyticsUseCase, eventUseCase, configUseCase, userUseCase, vpnClientUseCase);
    }
}
