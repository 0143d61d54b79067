/*
 * Client side of a binder interface. obtainRequestParcel starts a request stamped with the
 * descriptor, and the transaction methods send it to remote and then hand back or discard the
 * reply. Every transaction recycles data, so callers must not reuse it afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final Parcel transactAndRecycle(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 makes this a two-way call that waits for the reply; readException then
            // rethrows any exception the remote side wrote.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        // The caller owns the returned reply and must recycle it, as sendTransaction does.
        return reply;
    }

    /**
     * transactAndRecycle for callers that declare no RemoteException: it comes out unchecked.
     */
    public final Parcel call(int code, Parcel data) {
        try {
            return transactAndRecycle(code, data);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    public final void sendTransaction(int code, Parcel data) {
        call(code, data).recycle();
    }

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
