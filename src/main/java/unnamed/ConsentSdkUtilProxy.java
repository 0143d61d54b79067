/*
 * Sends consent calls across a binder. Each method fills a request parcel from RemoteProxy, which
 * is tied to the interface descriptor passed to super, and sends it under a numbered transaction
 * code.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ConsentSdkUtilProxy extends RemoteProxy implements ConsentSdkUtil {

    public ConsentSdkUtilProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.consent.IConsentSdkUtil");
    }

    @Override
    public final void requestConsentInfo(Bundle args, FailureListener callback) {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, args);
        ParcelUtils.writeInterface(parcel, callback);
        // Transaction 3 carries the bundle and then the callback binder, and the remote side reads
        // them in that order.
        sendTransaction(3, parcel);
    }

    @Override
    public final void setConsentListener(ObjectWrapper listener) {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeInterface(parcel, listener);
        sendTransaction(2, parcel);
    }
}
