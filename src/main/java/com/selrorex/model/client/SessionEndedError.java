package com.selrorex.model.client;

import com.android.lib_vpn.VpnState;

/**
 * The VPN was disconnected because the free session's time ran out.
 */
public final class SessionEndedError extends VpnState.Error {
    private final long duration;

    public SessionEndedError(long duration) {
        this.duration = duration;
    }

    // The session's length in milliseconds.
    public long getDuration() {
        return duration;
    }
}
