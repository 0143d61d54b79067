/*
 * Binder proxy tagged with the ICorrelationIdProvider descriptor; request building and
 * transactions come entirely from RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class CorrelationIdProviderProxy extends RemoteProxy implements CorrelationIdProvider {

    public CorrelationIdProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
