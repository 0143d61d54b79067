/*
 * Wraps any value in a Binder that is its own IBinder, so unwrap can cast asBinder() back and read
 * the value; a null wrapper gives null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;

public class ActivityWrapper<T> extends Binder implements ObjectWrapper {
    public final T value;

    public ActivityWrapper(T value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper == null ? null : ((ActivityWrapper<?>) wrapper.asBinder()).value;
    }
}
