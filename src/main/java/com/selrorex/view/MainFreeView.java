package com.selrorex.view;

/**
 * The free main screen.
 */
public interface MainFreeView extends MainTypeView {
    void showRemoveTimer(boolean value);
}
