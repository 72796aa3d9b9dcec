package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnState;
import com.selrorex.model.ads.IBannerAdView;

/**
 * A main screen: VPN state, banner, and the other views it opens.
 */
public interface MainTypeView {
    void onVpnConnected(@NonNull VpnState.Connected connected);

    void onVpnConnecting(@NonNull VpnState.Connecting connecting);

    void onVpnDisconnected(@NonNull VpnState.Disconnected disconnected);

    void onVpnError(@NonNull VpnState.Error error);

    void showBanner(@Nullable IBannerAdView banner);

    // Opens the view of the given type for the id. False when this screen has no such view.
    boolean onShowView(@NonNull Class<?> viewClass, @Nullable String id);
}
