/*
 * Binder stub that accepts only transaction code 1. It turns the incoming binder into a
 * UnifiedNativeAdInterface and passes it to onUnifiedNativeAdLoaded, which requires this object to
 * be a NativeAdLoadedListenerImpl. asInterface does the matching conversion for callers that hold
 * a listener binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnUnifiedNativeAdLoadedStub extends BinderStubBase implements NativeAdLoadedListenerInterface {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        } else {
            IBinder binder = data.readStrongBinder();
            UnifiedNativeAdInterface nativeAd;
            // A null binder is passed on as a null ad rather than rejected.
            if (binder == null) {
                nativeAd = null;
            } else {
                // A binder from the same process returns its local object here, which is used
                // directly; any other binder is wrapped in a proxy.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
                nativeAd = local instanceof UnifiedNativeAdInterface
                        ? (UnifiedNativeAdInterface) local
                        : new UnifiedNativeAdInterfaceProxy(binder);
            }
            ((NativeAdLoadedListenerImpl) this).onUnifiedNativeAdLoaded(nativeAd);
            reply.writeNoException();
            return true;
        }
    }

    public OnUnifiedNativeAdLoadedStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    public static NativeAdLoadedListenerInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        if (local instanceof NativeAdLoadedListenerInterface) {
            return (NativeAdLoadedListenerInterface) local;
        }

        return new NativeAdLoadedListenerProxy(binder);
    }
}
