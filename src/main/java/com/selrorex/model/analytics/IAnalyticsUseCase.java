package com.selrorex.model.analytics;

/**
 * The analytics service.
 */
public interface IAnalyticsUseCase {
    void logEvent(String event);
}
