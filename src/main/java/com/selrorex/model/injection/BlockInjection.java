package com.selrorex.model.injection;

import android.support.annotation.NonNull;

/**
 * Injected actions that block until they finish.
 */
public final class BlockInjection {
    public static class Callback {
        public void onFinish(@NonNull String blockId, @NonNull Injection.Result result) {
        }
    }
}
