package com.selrorex.model.injection;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs the pre- and post-actions around user actions. An action stays open from its pre-action
 * until its post-action, and a second pre-action meanwhile fails.
 */
public final class InjectionModel {
    private final Set<String> open = new HashSet<>();

    public void onPreAction(@NonNull String action, @NonNull BlockInjection.Callback callback) {
        callback.onFinish(action, open.add(action) ? Injection.Result.SUCCESS : Injection.Result.FAIL);
    }

    public void onPostAction(@NonNull String blockId) {
        open.remove(blockId);
    }
}
