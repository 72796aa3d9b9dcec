/*
 * Reads every setting from the app's resources in the constructor into one Config that getConfig
 * returns each time, so every caller shares the same values.
 */
package com.selrorex.model.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.selrorex.app.R;
import com.selrorex.model.application.Location;

import java.util.concurrent.TimeUnit;

/**
 * Reads config.xml once.
 */
public class ConfigUseCase {
    private final Config config;

    public ConfigUseCase(Context context) {
        Resources r = context.getResources();
        config = new Config(
                locations(r.getStringArray(R.array.config_locations)),
                locations(r.getStringArray(R.array.config_full_locations)),
                r.getBoolean(R.bool.config_trial),
                new Config.BillingConfig(r.getString(R.string.config_active_premium_trial_id)),
                new Config.SessionTimerConfig(TimeUnit.MINUTES.toMillis(r.getInteger(R.integer.config_session_minutes))));
    }

    // An empty item is the optimal location, which has no code.
    private static Location[] locations(String[] codes) {
        // Keeps the resource array's order and length, with one Location per item.
        Location[] result = new Location[codes.length];
        for (int i = 0; i < codes.length; ++i) {
            result[i] = new Location(TextUtils.isEmpty(codes[i]) ? null : codes[i]);
        }
        return result;
    }

    public Config getConfig() {
        return config;
    }
}
