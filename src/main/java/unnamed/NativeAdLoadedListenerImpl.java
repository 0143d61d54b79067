/*
 * Abstract base whose subclasses receive each loaded ad as a UnifiedNativeAdInterface.
 */
package unnamed;

public abstract class NativeAdLoadedListenerImpl extends OnUnifiedNativeAdLoadedStub {
    public abstract void onUnifiedNativeAdLoaded(UnifiedNativeAdInterface nativeAd);
}
