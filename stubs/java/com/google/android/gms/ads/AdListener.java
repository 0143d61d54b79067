package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (AdMob) AdListener: ad events, each empty unless overridden.
 * With the stand-ins only onAdFailedToLoad is ever called.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
