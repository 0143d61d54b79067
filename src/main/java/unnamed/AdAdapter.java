/*
 * Declares an ad adapter's lifecycle and loading calls. prepare and startAds take a wrapped
 * context, while pause, resume and destroy follow the host's lifecycle. The load methods differ
 * only in which request, unit id, size, listener and option arguments they take. The getters
 * expose the video controller, the wrapped view, the native ad and the event handlers. Contexts
 * and views travel as ObjectWrapper, which ActivityWrapper.unwrap turns back into the wrapped
 * value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zztx;
import com.google.android.gms.internal.ads.zzua;

import java.util.List;

public interface AdAdapter {
    void prepare(ObjectWrapper context);

    void startAds(ObjectWrapper context);

    void destroy();

    void pause();

    void resume();

    void setImmersiveMode(boolean immersiveMode);

    void showInterstitial();

    void showVideo();

    void loadRequest(zztx request, String unitId);

    void setAdUnits(ObjectWrapper context, AdUnitConfig config, List<zzagb> list);

    void loadAdWithNative(ObjectWrapper context, zztx request, Object unused, NativeConfig nativeConfig, String unitId);

    void loadAdWithListener(ObjectWrapper context, zztx request, String unitId, AdapterListener listener);

    void loadBannerAd(ObjectWrapper context, zztx request, String unitId, AdapterListener listener);

    void loadRewardedAd(ObjectWrapper context, zztx request, String unitId, String unusedId, AdapterListener listener);

    void loadAdWithOptions(ObjectWrapper context, zztx request, String unitId, String extra, AdapterListener listener,
            zzaay adOptions, List<String> testDevices);

    void loadSizedAd(ObjectWrapper context, zzua adSize, zztx request, String unitId, AdapterListener listener);

    void loadSizedAdWithId(ObjectWrapper context, zzua adSize, zztx request, String unitId, String unusedId,
            AdapterListener listener);

    IVideoController getVideoController();

    ObjectWrapper getWrappedView();

    boolean isInitialized();

    NativeAdHandle getNativeAd();

    AppEventHandler getAppEventListener();

    VideoEventHandler getVideoListener();
}
