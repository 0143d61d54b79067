/*
 * Immutable pair: both fields are set once in the constructor, and the source is stored as given,
 * without being read.
 */
package unnamed;

import okio.BufferedSource;

/** The undecoded bytes a RequestHandler found, and where they came from. */
public class LoadResult {
    public final BufferedSource source;
    public final ImageLoader.LoadedFrom loadedFrom;

    public LoadResult(BufferedSource source, ImageLoader.LoadedFrom loadedFrom) {
        this.source = source;
        this.loadedFrom = loadedFrom;
    }
}
