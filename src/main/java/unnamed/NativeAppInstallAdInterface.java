/*
 * IInterface subtype with no methods of its own, a binder type only.
 */
package unnamed;

import android.os.IInterface;

public interface NativeAppInstallAdInterface extends IInterface {
}
