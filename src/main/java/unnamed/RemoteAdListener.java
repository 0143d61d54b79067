/*
 * Receives an integer error code for a failed ad load; may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteAdListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
