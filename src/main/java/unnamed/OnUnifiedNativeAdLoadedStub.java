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
            if (binder == null) {
                nativeAd = null;
            } else {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
                nativeAd = queryLocalInterface instanceof UnifiedNativeAdInterface
                        ? (UnifiedNativeAdInterface) queryLocalInterface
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
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        if (queryLocalInterface instanceof NativeAdLoadedListenerInterface) {
            return (NativeAdLoadedListenerInterface) queryLocalInterface;
        }

        return new NativeAdLoadedListenerProxy(binder);
    }
}
