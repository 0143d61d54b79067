package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network NativeAdListener. With the stand-ins only onError is
 * ever called.
 */
public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
