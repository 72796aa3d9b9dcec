package com.selrorex.view;

/**
 * Marks the premium offer that removes the session timer.
 */
public interface RemoveTimerPremiumView {
}
