/*
 * Proxy for a native ad binder. RemoteProxy is given the binder and the remote interface's
 * descriptor string.
 */
package unnamed;

import android.os.IBinder;

public final class UnifiedNativeAdInterfaceProxy extends RemoteProxy implements UnifiedNativeAdInterface {
    public UnifiedNativeAdInterfaceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
