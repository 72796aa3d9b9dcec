package com.selrorex.model.application;

/**
 * Whether the user has rated the app.
 */
public enum Rate {
    NONE,
    YES
}
