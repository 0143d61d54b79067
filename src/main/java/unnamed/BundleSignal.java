/*
 * SignalData that carries a single Bundle, held as given.
 */
package unnamed;

import android.os.Bundle;

public class BundleSignal implements SignalData {
    public final Bundle bundle;

    public BundleSignal(Bundle bundle) {
        this.bundle = bundle;
    }
}
