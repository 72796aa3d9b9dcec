/*
 * Presenter for the free main screen. On top of MainTypePresenter's VPN and banner handling, it
 * shows a remove-timer button and opens or buys the premium trial offer. The button and the offer
 * both depend on the active premium trial id. That id is read from ConfigUseCase anew on each
 * call, so a changed config takes effect without rebuilding the presenter.
 */
package com.selrorex.presenter;

import android.support.annotation.Nullable;

import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.MainFreeView;
import com.selrorex.view.RemoveTimerPremiumView;

/**
 * Drives the free main screen: the remove-timer purchase and the premium offer.
 */
public final class MainFreePresenter extends MainTypePresenter {
    private final MainFreeView view;
    private final IBillingUseCase billingUseCase;

    public MainFreePresenter(MainFreeView view, IAdsUseCase adsUseCase, IAnalyticsUseCase analyticsUseCase, EventUseCase eventUseCase,
                             ConfigUseCase configUseCase, UserUseCase userUseCase, VpnClientUseCase vpnClientUseCase,
                             InjectionModel injectionModel, IBillingUseCase billingUseCase) {
        super(view, adsUseCase, analyticsUseCase, eventUseCase, configUseCase, userUseCase, vpnClientUseCase);
        this.view = view;
        this.billingUseCase = billingUseCase;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        view.showRemoveTimer(isPremiumAccountVisible());
    }

    public void premiumAccount(String source) {
        // The caller's source becomes part of the event name, so "menu" logs premium_account_menu.
        analyticsUseCase.logEvent("premium_account_" + source);
        openRemoveTimerView();
    }

    public void openRemoveTimerView() {
        // The offer gets the config's trial id, and the view's boolean answer is ignored.
        view.onShowView(RemoveTimerPremiumView.class, getActivePremiumTrialId());
    }

    public void removeTimer(@Nullable String productId) {
        // A null product falls back to the config's active premium trial id, and billing's result
        // is not used here.
        billingUseCase.purchase(productId != null ? productId : getActivePremiumTrialId());
    }

    private String getActivePremiumTrialId() {
        return configUseCase.getConfig().getBillingConfig().getActivePremiumTrialId();
    }
}
