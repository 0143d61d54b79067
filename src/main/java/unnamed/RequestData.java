/*
 * Describes one image load. targetWidth and targetHeight stay 0 until resize is called, and key()
 * includes them.
 */
package unnamed;

import android.net.Uri;

/** What one image request asks for: the uri, its network policy and the size it is shown at. */
public class RequestData {
    public final Uri uri;
    public final int networkPolicy;
    public int targetWidth;
    public int targetHeight;

    public RequestData(Uri uri, int networkPolicy) {
        this.uri = uri;
        this.networkPolicy = networkPolicy;
    }

    /** Decodes the image no larger than needed to fill width x height. */
    public void resize(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
    }

    /** The memory cache key: one entry per uri and size. */
    public String key() {
        // Example: uri u resized to 200x100 gives u, a newline, then "200x100". An unresized
        // request ends in "0x0", so it never shares an entry with a resized one.
        return uri + "\n" + targetWidth + "x" + targetHeight;
    }
}
