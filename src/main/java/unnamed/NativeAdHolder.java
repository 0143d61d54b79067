/*
 * A mutable slot: the loaded listener writes each new ad here, replacing the last one.
 */
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The AdMob native ad that the home screen's ad slot shows, shared by the slot's load and
 * failure listeners.
 */
public class NativeAdHolder {
    public UnifiedNativeAd nativeAd;
}
