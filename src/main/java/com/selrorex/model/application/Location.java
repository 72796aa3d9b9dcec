/*
 * Value type for a location that equals another exactly when their codes match, two null codes
 * included, and whose hash agrees, so it works as a map or set key.
 */
package com.selrorex.model.application;

import android.support.annotation.Nullable;

/**
 * A VPN location, by country code. The optimal location has none.
 */
public final class Location {
    private final String code;

    public Location(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location && (code == null ? ((Location) o).code == null : code.equals(((Location) o).code));
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
