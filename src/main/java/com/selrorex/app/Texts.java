/*
 * Turns a location code into text: null gives the optimal-location string, and any other code is
 * named as a country in the default locale.
 */
package com.selrorex.app;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * Display texts for model values.
 */
public final class Texts {
    public static String getLocationName(Resources resources, @Nullable String code) {
        return code == null ? resources.getString(R.string.optimal_location) : new Locale("", code).getDisplayCountry();
    }
}
