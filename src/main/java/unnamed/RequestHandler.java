/*
 * Subclasses say which requests they take and how to load them. By default a handler has zero
 * retries, never retries, and does not support replay.
 */
package unnamed;

import android.net.NetworkInfo;

import java.io.IOException;

/** Fetches the bytes of one kind of image uri for the ImageLoader. */
public abstract class RequestHandler {
    public abstract boolean canHandleRequest(RequestData data);

    public abstract LoadResult load(RequestData data, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo networkInfo) {
        return false;
    }

    public boolean supportsReplay() {
        return false;
    }
}
