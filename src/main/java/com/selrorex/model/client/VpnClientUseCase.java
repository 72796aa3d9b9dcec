/*
 * Sits between the VPN client, the session timer and the screens. Client state changes arrive in
 * onState, which records the state, starts the timer for a non-premium user on Connected, stops it
 * on Disconnected and then forwards the state to every subscriber. Timer ticks arrive in
 * onSessionTimerTick, which, while connected, disconnects when the time is up and reports a
 * SessionEndedError through the same onState path.
 */
package com.selrorex.model.client;

import android.support.annotation.NonNull;

import com.android.lib_vpn.VpnClient;
import com.android.lib_vpn.VpnState;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the VPN to the chosen location and ends a non-premium user's connection when the
 * session timer runs out.
 */
public final class VpnClientUseCase implements VpnClient.Listener, SessionTimerUseCase.Subscriber {
    public interface Subscriber {
        void onVpnState(@NonNull VpnState state);
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final VpnClient client;
    private final LocationUseCase locationUseCase;
    private final UserUseCase userUseCase;
    private final SessionTimerUseCase sessionTimerUseCase;
    /**
     * Field initializers run before the constructor body, so the timer's immediate tick on
     * subscribe sees Disconnected and does not disconnect.
     */
    private VpnState state = new VpnState.Disconnected();

    public VpnClientUseCase(VpnClient client, LocationUseCase locationUseCase, UserUseCase userUseCase, SessionTimerUseCase sessionTimerUseCase) {
        this.client = client;
        this.locationUseCase = locationUseCase;
        this.userUseCase = userUseCase;
        this.sessionTimerUseCase = sessionTimerUseCase;
        client.setListener(this);
        sessionTimerUseCase.subscribe(this);
    }

    public void connect() {
        // The optimal location's null code is passed to the client as is.
        client.connect(locationUseCase.getLocation().getCode());
    }

    public void disconnect() {
        client.disconnect();
    }

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
        // A new subscriber gets the current state at once instead of waiting for the next change.
        subscriber.onVpnState(state);
    }

    public void unsubscribe(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    @Override
    public void onState(@NonNull VpnState state) {
        // Assigned before the timer starts because start ticks at once; with a zero duration that
        // first tick already finds Connected and ends the session.
        this.state = state;
        if (state instanceof VpnState.Connected && !userUseCase.isPremium()) {
            sessionTimerUseCase.start();
        } else if (state instanceof VpnState.Disconnected) {
            sessionTimerUseCase.stop();
        }
        for (Subscriber subscriber : subscribers) {
            subscriber.onVpnState(state);
        }
    }

    // The stop on Disconnected ticks 0 too, but the state is no longer Connected then.
    @Override
    public void onSessionTimerTick(long millisFromStart, long millisUntilFinished, long durationMillis) {
        if (millisUntilFinished <= 0 && state instanceof VpnState.Connected) {
            disconnect();
            onState(new SessionEndedError(durationMillis));
        }
    }
}
