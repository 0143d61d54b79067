/*
 * Reacts only to failed loads; every other AdListener callback keeps the default behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * An AdMob native ad failed to load: the home screen's ad slot is hidden unless it still shows an
 * earlier ad or is kept.
 */
public class AdLoadFailedListener extends AdListener {
    public final NativeAdHolder holder;
    public final boolean keepSlot;
    public final FrameLayout frameLayout;

    public AdLoadFailedListener(NativeAdHolder holder, boolean keepSlot, FrameLayout frameLayout) {
        this.holder = holder;
        this.keepSlot = keepSlot;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE, so the empty slot takes no space in the layout.
        if (holder.nativeAd == null && !keepSlot) frameLayout.setVisibility(View.GONE);
    }
}
