/*
 * Binder interface for requesting consent info with a Bundle and for setting a wrapped consent
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ConsentSdkUtil extends IInterface {
    void requestConsentInfo(Bundle args, FailureListener callback);

    void setConsentListener(ObjectWrapper listener);
}
