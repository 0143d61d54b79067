package unnamed;

import android.os.IInterface;

/**
 * Binder interface type for a native ad; it declares no methods of its own.
 */
public interface UnifiedNativeAdInterface extends IInterface {
}
