/*
 * Wraps an AdAdapter so that failures from it reach the caller as one checked AdapterException.
 * Each method forwards to the matching adapter method inside a try block. Any Throwable it
 * catches, including Errors and runtime exceptions, becomes the cause of the AdapterException.
 * Methods that take an Android Context first wrap it in a new ActivityWrapper, and getAdView
 * unwraps the adapter's wrapped view back into a View. The proxy holds no state besides the
 * adapter, so it adds no call-order rule of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zztx;
import com.google.android.gms.internal.ads.zzua;

import java.util.List;

public final class AdProxy {
    /**
     * The adapter that receives every forwarded call. It is public, so code holding the proxy can
     * also call it directly, and those calls get no exception wrapping.
     */
    public final AdAdapter ad;

    public AdProxy(AdAdapter ad) {
        this.ad = ad;
    }

    /**
     * Each call builds a fresh ActivityWrapper around the context, so the adapter gets a different
     * wrapper object every time.
     */
    public final void prepare(Context context) throws AdapterException {
        try {
            this.ad.prepare(new ActivityWrapper<>(context));
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void destroy() throws AdapterException {
        try {
            this.ad.destroy();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void loadRequest(zztx request, String unitId) throws AdapterException {
        try {
            this.ad.loadRequest(request, unitId);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void setAdUnits(Context context, AdUnitConfig config, List<zzagb> list) throws AdapterException {
        try {
            this.ad.setAdUnits(new ActivityWrapper(context), config, list);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void setImmersiveMode(boolean immersiveMode) throws AdapterException {
        try {
            this.ad.setImmersiveMode(immersiveMode);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * Whatever the adapter returns, null included, passes through unchanged. Only a throw becomes
     * an AdapterException.
     */
    public final IVideoController getVideoController() throws AdapterException {
        try {
            return this.ad.getVideoController();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * The cast runs inside the try, so an unwrapped object that is not a View also comes out as an
     * AdapterException.
     */
    public final View getAdView() throws AdapterException {
        try {
            return (View) ActivityWrapper.unwrap(this.ad.getWrappedView());
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * A failure while checking is reported as an AdapterException, not as false, so callers must
     * handle both outcomes.
     */
    public final boolean isInitialized() throws AdapterException {
        try {
            return this.ad.isInitialized();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void pause() throws AdapterException {
        try {
            this.ad.pause();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void resume() throws AdapterException {
        try {
            this.ad.resume();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void showInterstitial() throws AdapterException {
        try {
            this.ad.showInterstitial();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void showVideo() throws AdapterException {
        try {
            this.ad.showVideo();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void startAds(Context context) throws AdapterException {
        try {
            this.ad.startAds(new ActivityWrapper<>(context));
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * Returns the adapter's native ad handle as it is, without wrapping.
     */
    public final NativeAdHandle getNativeAd() throws AdapterException {
        try {
            return this.ad.getNativeAd();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * The adapter's third argument is always null here, so only the context, request, native
     * configuration and unit id come from the caller.
     */
    public final void loadAdWithNative(Context context, zztx request,
            NativeConfig nativeConfig, String unitId) throws AdapterException {
        try {
            this.ad.loadAdWithNative(new ActivityWrapper(context), request, null, nativeConfig, unitId);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void loadAdWithListener(Context context, zztx request, String unitId,
            AdapterListener adListener) throws AdapterException {
        try {
            // The listener goes to the adapter as it is. Callbacks made through it are not wrapped
            // by the proxy.
            this.ad.loadAdWithListener(new ActivityWrapper(context), request, unitId, adListener);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final AppEventHandler getAppEventListener() throws AdapterException {
        try {
            return this.ad.getAppEventListener();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final VideoEventHandler getVideoListener() throws AdapterException {
        try {
            return this.ad.getVideoListener();
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    public final void loadBannerAd(Context context, zztx request, String unitId,
            AdapterListener adListener) throws AdapterException {
        try {
            this.ad.loadBannerAd(new ActivityWrapper<>(context), request, unitId, adListener);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * unusedId is forwarded in fourth position next to unitId. The proxy never reads either
     * string.
     */
    public final void loadRewardedAd(Context context, zztx request, String unitId,
            String unusedId, AdapterListener adListener) throws AdapterException {
        try {
            this.ad.loadRewardedAd(new ActivityWrapper(context), request, unitId, unusedId, adListener);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * adOptions, for example one rebuilt by AdOptionsCreator, and testDevices are passed on in the
     * order they arrive.
     */
    public final void loadAdWithOptions(Context context, zztx request, String unitId,
            String extra, AdapterListener adListener, zzaay adOptions,
            List<String> testDevices) throws AdapterException {
        try {
            this.ad.loadAdWithOptions(new ActivityWrapper(context), request, unitId, extra, adListener,
                    adOptions, testDevices);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * The ad size is passed between the wrapped context and the request, which matches the
     * adapter's parameter order.
     */
    public final void loadSizedAd(Context context, zzua adSize, zztx request,
            String unitId, AdapterListener adListener) throws AdapterException {
        try {
            this.ad.loadSizedAd(new ActivityWrapper(context), adSize, request, unitId, adListener);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }

    /**
     * Same as loadSizedAd, plus the extra id string in fifth position.
     */
    public final void loadSizedAdWithId(Context context, zzua adSize, zztx request,
            String unitId, String unusedId, AdapterListener adListener) throws AdapterException {
        try {
            this.ad.loadSizedAdWithId(new ActivityWrapper(context), adSize, request, unitId, unusedId, adListener);
        } catch (Throwable th) {
            throw new AdapterException(th);
        }
    }
}
