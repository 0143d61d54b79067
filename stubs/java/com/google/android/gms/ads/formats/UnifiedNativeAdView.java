package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads (AdMob) UnifiedNativeAdView: the view that shows a native ad.
 * The SDK draws the ad's assets into it; the stand-in has none to draw.
 */
public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * The ad is not kept.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
