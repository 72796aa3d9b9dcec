package com.selrorex.model.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen VPN location in the shared preferences. The optimal one is the default.
 */
public final class LocationUseCase {
    static final String PREFERENCES = "app";
    private static final String KEY_LOCATION = "location";
    private final SharedPreferences preferences;

    public LocationUseCase(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public Location getLocation() {
        return new Location(preferences.getString(KEY_LOCATION, null));
    }

    // The optimal location's null code removes the key.
    public void setLocation(Location location) {
        preferences.edit().putString(KEY_LOCATION, location.getCode()).apply();
    }
}
