package com.selrorex.view;

/**
 * The trial main screen.
 */
public interface MainTrialView extends MainTypeView {
}
