package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ConsentCallbackProxy extends RemoteProxy implements FailureListener {
    public ConsentCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.consent.IConsentCallback");
    }

    @Override
    public final void onFailure(int errorCode) {
        Parcel parcel = obtainRequestParcel();
        parcel.writeInt(errorCode);
        try {
            // Code 3 must match the transaction code the remote side expects. A one-way call does
            // not wait and needs no reply parcel.
            remote.transact(3, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            // Recycled in finally so the parcel goes back to the pool even when transact throws.
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
