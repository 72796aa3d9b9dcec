/*
 * Base for the screen tests, run under Robolectric. Tests change the app's setup by registering
 * replacements in Provider through useConfig() and useBilling(), then call start(). The helpers
 * that touch the screen idle the main looper afterwards, so posted work has run before the
 * asserts. purchases collects the product ids bought through useBilling's billing.
 */
package com.selrorex.app.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.android.lib_vpn.VpnClient;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Starts MainActivity through the real App and works its screen as a user would.
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    final List<String> purchases = new ArrayList<>();
    MainActivity activity;

    void start() {
        // setup() drives the activity through create, start and resume, so the main fragment is in
        // place on return.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    Fragment fragment(String tag) {
        // A null tag means the fragment in the content container, which is the main screen, while
        // other tags find dialogs.
        return tag == null ? activity.getSupportFragmentManager().findFragmentById(android.R.id.content) : activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void menu(int id) {
        // The fragment's handler is called directly with a fake menu item, with no real options
        // menu.
        fragment(null).onOptionsItemSelected(new RoboMenuItem(id));
        idle(0);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle(long seconds) {
        // Advances the main looper's clock and runs each task due by then, and 0 runs only the
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // False while the action is open, that is until its post-action is sent.
    static boolean closed(String action) {
        // An array is used so the anonymous callback can write the result.
        final boolean[] success = new boolean[1];
        Provider.get(InjectionModel.class).onPreAction(action, new BlockInjection.Callback() {
            @Override
            public void onFinish(String blockId, Injection.Result result) {
                success[0] = Injection.Result.SUCCESS == result;
            }
        });
        // The result is read right after onPreAction returns, so only a callback made within that
        // call counts.
        return success[0];
    }

    static void useConfig(final boolean trial, final String premiumTrialId) {
        // The current config is captured first, so the replacement keeps its locations and timer
        // settings and swaps only the trial flag and the billing config.
        final Config c = Provider.get(ConfigUseCase.class).getConfig();
        Provider.register(ConfigUseCase.class, new ConfigUseCase(RuntimeEnvironment.getApplication()) {
            @Override
            public Config getConfig() {
                return new Config(c.getLocations(), c.getFullLocations(), trial, new Config.BillingConfig(premiumTrialId), c.getSessionTimerConfig());
            }
        });
    }

    // A billing that records purchases and answers paid or unpaid, and the use cases built on it.
    void useBilling(final boolean paid) {
        IBillingUseCase billing = new IBillingUseCase() {
            @Override
            public boolean isPurchased(String productId) {
                return paid;
            }

            @Override
            public boolean purchase(String productId) {
                // ArrayList.add always returns true, so every purchase is recorded and its result
                // equals paid.
                return purchases.add(productId) && paid;
            }
        };
        // The user and VPN use cases take the billing and the user in their constructors, so new
        // ones are built on this billing and registered with it.
        UserUseCase user = new UserUseCase(billing, Provider.get(ConfigUseCase.class));
        Provider.register(IBillingUseCase.class, billing);
        Provider.register(UserUseCase.class, user);
        Provider.register(VpnClientUseCase.class, new VpnClientUseCase(new VpnClient(), Provider.get(LocationUseCase.class), user, Provider.get(SessionTimerUseCase.class)));
    }
}
