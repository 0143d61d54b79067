/*
 * Binder interface with a single callback that takes an integer error code.
 */
package unnamed;

import android.os.IInterface;

public interface FailureListener extends IInterface {
    void onFailure(int errorCode);
}
