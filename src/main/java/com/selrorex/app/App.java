/*
 * Builds the app's use cases once at process start and registers each in Provider under the type
 * that other code looks it up by. Shared instances are created first and handed to the
 * constructors that need them, so the billing, config, location, user and timer objects reached
 * through Provider are the same ones the VPN client use case holds. Interfaces are the keys for
 * analytics, billing, ads and rating, so fields filled from Provider must be typed as those
 * interfaces. Registration runs in Application.onCreate, before any activity or fragment asks
 * Provider for an instance.
 */
package com.selrorex.app;

import android.app.Application;

import com.android.lib_vpn.VpnClient;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.PlaceholderAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.analytics.LogAnalyticsUseCase;
import com.selrorex.model.application.ApplicationUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.billing.UnpaidBillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;

/**
 * Creates the use cases once and registers them with the Provider.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ConfigUseCase config = new ConfigUseCase(this);
        IAnalyticsUseCase analytics = new LogAnalyticsUseCase();
        IBillingUseCase billing = new UnpaidBillingUseCase();
        LocationUseCase location = new LocationUseCase(this);
        UserUseCase user = new UserUseCase(billing, config);
        // The timer reads the session length from config in its constructor, so config must be
        // built first.
        SessionTimerUseCase timer = new SessionTimerUseCase(config);

        Provider.register(ConfigUseCase.class, config);
        Provider.register(IAnalyticsUseCase.class, analytics);
        Provider.register(IBillingUseCase.class, billing);
        Provider.register(IAdsUseCase.class, new PlaceholderAdsUseCase(this));
        Provider.register(IApplicationUseCase.class, new ApplicationUseCase(this));
        Provider.register(LocationUseCase.class, location);
        Provider.register(EventUseCase.class, new EventUseCase(analytics));
        Provider.register(InjectionModel.class, new InjectionModel());
        Provider.register(UserUseCase.class, user);
        Provider.register(SessionTimerUseCase.class, timer);
        // The VPN use case sets itself as the client's listener and subscribes to the timer while
        // it is constructed, so it listens from the moment it exists.
        Provider.register(VpnClientUseCase.class, new VpnClientUseCase(new VpnClient(), location, user, timer));
    }
}
