// Stand-in for the ad service: its banner is a plain placeholder view that reads "Ad".
package com.selrorex.model.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Each getBanner call builds a new centred grey text view and wraps it as the banner.
 */
public final class PlaceholderAdsUseCase implements IAdsUseCase {
    private final Context context;

    public PlaceholderAdsUseCase(Context context) {
        this.context = context;
    }

    @Override
    public IBannerAdView getBanner() {
        final TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return new IBannerAdView() {
            @Override
            public View getView() {
                return view;
            }
        };
    }
}
