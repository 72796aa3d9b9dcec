package com.selrorex.model.events;

/**
 * App events sent to analytics.
 */
public enum Event {
    RATE_YES_SELECTED
}
