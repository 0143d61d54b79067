/*
 * IInterface subtype declaring no methods beyond those of IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
