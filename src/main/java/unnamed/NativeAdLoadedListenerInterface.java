/*
 * Binder interface type with no methods of its own, implemented by NativeAdLoadedListenerProxy.
 */
package unnamed;

import android.os.IInterface;

public interface NativeAdLoadedListenerInterface extends IInterface {
}
