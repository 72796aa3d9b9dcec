// Stand-in for the VPN tunnel library's client. It opens no tunnel: connect reports Connecting at
// once and Connected a moment later on the main looper, disconnect reports Disconnected at once.
package com.android.lib_vpn;

import android.os.Handler;
import android.os.Looper;

public final class VpnClient {
    public interface Listener {
        void onState(VpnState state);
    }

    private static final long CONNECT_MILLIS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private final Runnable connected = new Runnable() {
        @Override
        public void run() {
            listener.onState(new VpnState.Connected());
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void connect(String locationCode) {
        handler.removeCallbacks(connected);
        listener.onState(new VpnState.Connecting());
        handler.postDelayed(connected, CONNECT_MILLIS);
    }

    public void disconnect() {
        handler.removeCallbacks(connected);
        listener.onState(new VpnState.Disconnected());
    }
}
