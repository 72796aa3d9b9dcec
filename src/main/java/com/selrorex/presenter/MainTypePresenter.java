/*
 * Shared presenter for the main screens. subscribe() registers it with VpnClientUseCase and sets
 * the banner: an ad for non-premium users and null for premium ones. unsubscribe() removes that
 * registration. Each reported VPN state is remembered and routed to the matching view callback,
 * and connect() toggles on that remembered state. Subclasses read analytics and config through the
 * protected fields.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.lib_vpn.VpnState;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.MainTypeView;

/**
 * Drives a main screen: the VPN connection and its states, and the banner.
 */
public abstract class MainTypePresenter implements VpnClientUseCase.Subscriber {
    private final MainTypeView view;
    private final IAdsUseCase adsUseCase;
    protected final IAnalyticsUseCase analyticsUseCase;
    protected final ConfigUseCase configUseCase;
    private final UserUseCase userUseCase;
    private final VpnClientUseCase vpnClientUseCase;
    /**
     * This is the last state seen by onVpnState, and it stays null until the first report, in
     * which case connect() connects.
     */
    private VpnState state;

    public MainTypePresenter(MainTypeView view, IAdsUseCase adsUseCase, IAnalyticsUseCase analyticsUseCase, EventUseCase eventUseCase,
                             ConfigUseCase configUseCase, UserUseCase userUseCase, VpnClientUseCase vpnClientUseCase) {
        this.view = view;
        this.adsUseCase = adsUseCase;
        this.analyticsUseCase = analyticsUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
        this.vpnClientUseCase = vpnClientUseCase;
    }

    public void subscribe() {
        vpnClientUseCase.subscribe(this);
        view.showBanner(userUseCase.isPremium() ? null : adsUseCase.getBanner());
    }

    public void unsubscribe() {
        vpnClientUseCase.unsubscribe(this);
    }

    // True when the billing config names an active premium trial id.
    public boolean isPremiumAccountVisible() {
        // TextUtils.isEmpty counts null and "" alike, so either one gives false.
        return !TextUtils.isEmpty(configUseCase.getConfig().getBillingConfig().getActivePremiumTrialId());
    }

    public void connect() {
        // Only Connected leads to a disconnect; Connecting, Disconnected, Error or no state yet
        // all ask to connect.
        if (state instanceof VpnState.Connected) {
            vpnClientUseCase.disconnect();
        } else {
            vpnClientUseCase.connect();
        }
    }

    @Override
    public void onVpnState(@NonNull VpnState state) {
        // The state is stored before the view is told, so a view that calls connect() from its
        // callback already sees the new state.
        this.state = state;
        if (state instanceof VpnState.Connecting) {
            view.onVpnConnecting((VpnState.Connecting) state);
        } else if (state instanceof VpnState.Connected) {
            view.onVpnConnected((VpnState.Connected) state);
        } else if (state instanceof VpnState.Disconnected) {
            view.onVpnDisconnected((VpnState.Disconnected) state);
        } else if (state instanceof VpnState.Error) {
            view.onVpnError((VpnState.Error) state);
        }
    }
}
