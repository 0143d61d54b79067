package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ConsentCallbackProxy extends RemoteProxy implements FailureListener {
    public ConsentCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.consent.IConsentCallback");
    }

    @Override
    public final void onFailure(int i) {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeInt(i);
        try {
            // Code 3 must match the transaction code the remote side expects. Flag 1 is
            // FLAG_ONEWAY, so the call does not wait and needs no reply parcel.
            remote.transact(3, obtainAndWriteInterfaceToken, null, 1);
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            // Recycled in finally so the parcel goes back to the pool even when transact throws.
            obtainAndWriteInterfaceToken.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
