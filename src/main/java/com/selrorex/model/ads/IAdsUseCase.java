package com.selrorex.model.ads;

/**
 * The ad service.
 */
public interface IAdsUseCase {
    IBannerAdView getBanner();
}
