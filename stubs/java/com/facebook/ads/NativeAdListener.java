package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network NativeAdListener. With the stand-ins only onError is
 * ever called.
 */
public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
