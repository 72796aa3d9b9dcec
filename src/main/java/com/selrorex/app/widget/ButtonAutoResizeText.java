package com.selrorex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shrinks its text size until the text fits its width, like AutoResizeTextView.
 */
public class ButtonAutoResizeText extends Button {
    public ButtonAutoResizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AutoResizeTextView.shrinkToFit(this);
    }
}
