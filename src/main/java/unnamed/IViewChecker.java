/*
 * An Android binder interface with one yes-or-no query, isViewAttached, asked about an
 * ObjectWrapper.
 */
package unnamed;

import android.os.IInterface;

public interface IViewChecker extends IInterface {
    boolean isViewAttached(ObjectWrapper wrapper);
}
