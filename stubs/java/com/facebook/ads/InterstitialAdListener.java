package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network InterstitialAdListener. With the stand-ins only onError
 * is ever called.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
