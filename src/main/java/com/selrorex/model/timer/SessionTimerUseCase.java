/*
 * Counts down from the configured duration with a Runnable that reposts itself on a main-looper
 * Handler. Start, stop and each tick send every subscriber the elapsed, remaining and total
 * milliseconds. Stop and the end of the countdown both leave zero remaining, which isCanBeReset
 * reads as no session running.
 */
package com.selrorex.model.timer;

import android.os.Handler;
import android.os.Looper;

import com.selrorex.model.config.ConfigUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Counts a free session's configured duration down on the main looper, a tick a second.
 */
public final class SessionTimerUseCase {
    public interface Subscriber {
        void onSessionTimerTick(long millisFromStart, long millisUntilFinished, long durationMillis);
    }

    private static final long TICK_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Subscriber> subscribers = new ArrayList<>();
    private final long durationMillis;
    // Zero while no session counts down.
    private long millisUntilFinished;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at zero so that a duration not divisible by a second still ends: 2500 ms
            // ticks to 1500, then 500, then 0, and no further tick is posted.
            millisUntilFinished = Math.max(0, millisUntilFinished - TICK_MILLIS);
            if (millisUntilFinished > 0) {
                handler.postDelayed(this, TICK_MILLIS);
            }
            send(subscribers);
        }
    };

    public SessionTimerUseCase(ConfigUseCase configUseCase) {
        durationMillis = configUseCase.getConfig().getSessionTimerConfig().getDurationMillis();
    }

    public void start() {
        // Drops any pending tick so that a restart never runs two countdown chains at once.
        handler.removeCallbacks(tick);
        millisUntilFinished = durationMillis;
        handler.postDelayed(tick, TICK_MILLIS);
        send(subscribers);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        millisUntilFinished = 0;
        send(subscribers);
    }

    public boolean isCanBeReset() {
        return millisUntilFinished > 0;
    }

    public void resetSessionTimer() {
        start();
    }

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
        // Only the new subscriber gets the current values at once.
        send(Collections.singletonList(subscriber));
    }

    public void unsubscribe(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    private void send(List<Subscriber> to) {
        for (Subscriber subscriber : to) {
            // Elapsed time is derived, so a 30-minute session with 60 s left reports 1,740,000,
            // 60,000 and 1,800,000.
            subscriber.onSessionTimerTick(durationMillis - millisUntilFinished, millisUntilFinished, durationMillis);
        }
    }
}
