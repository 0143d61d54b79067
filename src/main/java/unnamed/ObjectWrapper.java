package unnamed;

import android.os.IInterface;

/**
 * An object handed across a binder: asBinder is the wrapper's binder.
 */
public interface ObjectWrapper extends IInterface {
}
