/*
 * Converts dp to pixels as dp times display density, rounded, so 16 dp at density 1.5 gives 24.
 */
package com.selrorex.utils;

import android.content.res.Resources;

/**
 * Unit conversions for views.
 */
public final class ResourceUtils {
    public static int convertDpToPx(Resources resources, float dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
