// Stand-in for the analytics service: each event goes to the log.
package com.selrorex.model.analytics;

import android.util.Log;

public final class LogAnalyticsUseCase implements IAnalyticsUseCase {
    public static final String TAG = "Analytics";

    @Override
    public void logEvent(String event) {
        Log.i(TAG, event);
    }
}
