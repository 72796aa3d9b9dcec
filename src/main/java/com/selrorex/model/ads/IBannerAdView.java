package com.selrorex.model.ads;

import android.view.View;

/**
 * A banner ad, shown through its view.
 */
public interface IBannerAdView {
    View getView();
}
