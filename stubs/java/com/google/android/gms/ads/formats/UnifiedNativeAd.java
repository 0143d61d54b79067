package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads (AdMob) UnifiedNativeAd: the type of a loaded native ad. The
 * stand-in AdLoader never makes one.
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
