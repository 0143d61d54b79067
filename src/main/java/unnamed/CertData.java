/*
 * Binder interface that reports a version number and cert data wrapped in an ObjectWrapper.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CertData extends IInterface {
    int getVersion() throws RemoteException;

    ObjectWrapper getCertData() throws RemoteException;
}
