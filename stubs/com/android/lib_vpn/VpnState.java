// Stand-in for the VPN tunnel library: the states its client reports.
package com.android.lib_vpn;

public abstract class VpnState {
    public static final class Connecting extends VpnState {
    }

    public static final class Connected extends VpnState {
    }

    public static final class Disconnected extends VpnState {
    }

    public static class Error extends VpnState {
    }
}
