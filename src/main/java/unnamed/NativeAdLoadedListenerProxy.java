/*
 * Wraps a binder for calls to the loaded listener, giving RemoteProxy the fixed interface
 * descriptor string.
 */
package unnamed;

import android.os.IBinder;

public final class NativeAdLoadedListenerProxy extends RemoteProxy implements NativeAdLoadedListenerInterface {
    public NativeAdLoadedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }
}
