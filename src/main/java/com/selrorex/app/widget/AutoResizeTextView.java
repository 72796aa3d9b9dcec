/*
 * Shrinks a TextView's text after each layout, one pixel at a time, until its one-line width fits
 * the inner width times the maximum lines; ButtonAutoResizeText reuses the same static routine.
 */
package com.selrorex.app.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size until the text fits its width, over its maximum lines.
 */
public class AutoResizeTextView extends TextView {
    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shrinkToFit(this);
    }

    static void shrinkToFit(TextView view) {
        float width = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        String text = view.getText().toString();
        TextPaint paint = new TextPaint(view.getPaint());
        float size = view.getTextSize();
        // For example, with an inner width of 200, two lines and text 450 px wide, the size drops
        // until the text measures at most 400; a zero width or a size of 1 stops the loop.
        while (width > 0 && size > 1 && paint.measureText(text) > width * view.getMaxLines()) {
            paint.setTextSize(--size);
        }
        // Setting the size asks for another layout, so it is skipped when nothing changed.
        if (size != view.getTextSize()) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
