/*
 * Maps an Event to a string and passes it to the analytics use case given at construction.
 */
package com.selrorex.model.events;

import com.selrorex.model.analytics.IAnalyticsUseCase;

import java.util.Locale;

/**
 * Logs app events to analytics, by their lower-case names.
 */
public final class EventUseCase {
    private final IAnalyticsUseCase analyticsUseCase;

    public EventUseCase(IAnalyticsUseCase analyticsUseCase) {
        this.analyticsUseCase = analyticsUseCase;
    }

    public void event(Event event) {
        // For example, RATE_YES_SELECTED is logged as "rate_yes_selected"; the fixed locale gives
        // the same result on every device.
        analyticsUseCase.logEvent(event.name().toLowerCase(Locale.ENGLISH));
    }
}
