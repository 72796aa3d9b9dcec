/*
 * Stores the rating as the enum's name under one key in the same preferences file that
 * LocationUseCase uses.
 */
package com.selrorex.model.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app rating in the shared preferences.
 */
public final class ApplicationUseCase implements IApplicationUseCase {
    private static final String KEY_RATE = "rate";
    private final SharedPreferences preferences;

    public ApplicationUseCase(Context context) {
        preferences = context.getSharedPreferences(LocationUseCase.PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public Rate getRate() {
        // With nothing stored this gives NONE; a stored string that is not a Rate name makes
        // valueOf throw.
        return Rate.valueOf(preferences.getString(KEY_RATE, Rate.NONE.name()));
    }

    @Override
    public void setRate(Rate rate) {
        preferences.edit().putString(KEY_RATE, rate.name()).apply();
    }
}
