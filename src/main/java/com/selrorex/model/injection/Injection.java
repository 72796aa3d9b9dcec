package com.selrorex.model.injection;

/**
 * Results of an injected action.
 */
public interface Injection {
    enum Result {
        SUCCESS,
        FAIL
    }
}
