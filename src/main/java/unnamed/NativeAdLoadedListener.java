/*
 * For each ad loaded, stores it in the shared NativeAdHolder and builds a new UnifiedNativeAdView
 * around it inside the given FrameLayout. As a result, the holder and the frame both refer to the
 * latest ad.
 */
package unnamed;

import android.widget.FrameLayout;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a loaded AdMob native ad in the home screen's ad slot, in place of the one before.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdHolder holder;
    public final ActivityMain activity;
    public final FrameLayout frameLayout;

    public NativeAdLoadedListener(NativeAdHolder holder, ActivityMain activity, FrameLayout frameLayout) {
        this.holder = holder;
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        holder.nativeAd = unifiedNativeAd;
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        adView.setNativeAd(unifiedNativeAd);
        // removeAllViews clears every child of the frame, not only an earlier ad view, before the
        // new view is added.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
