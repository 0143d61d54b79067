/*
 * BundleSource whose subclasses load a Bundle for a Context asynchronously, returning an
 * AsyncResult.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public abstract class BundleSourceImpl implements BundleSource {
    public abstract AsyncResult<Bundle> load(Context context);
}
