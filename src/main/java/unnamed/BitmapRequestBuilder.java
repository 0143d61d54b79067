/*
 * One-shot bitmap load. submit first checks the loader's memory cache; on a miss it runs
 * ImageLoader.decode on the loader's pool and caches what it decodes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.concurrent.Future;

/** A blocking ImageLoader request: set model (a Uri) and isModelSet, then submit().get() gives the Bitmap. */
public class BitmapRequestBuilder {
    final ImageLoader loader;
    public Object model;
    public boolean isModelSet;
    LoadOptions options = new LoadOptions();

    BitmapRequestBuilder(ImageLoader loader) {
        this.loader = loader;
    }

    public BitmapRequestBuilder apply(LoadOptions options) {
        this.options = options;
        return this;
    }

    /** Loads on the loader's threads; get() on the result waits for the bitmap. */
    public Future<Bitmap> submit() {
        // model must be set first, because its toString() is parsed as the Uri.
        if (!isModelSet) {
            throw new IllegalStateException("No model set");
        }
        RequestData data = new RequestData(Uri.parse(model.toString()), options.cacheStrategy.networkPolicy);
        // Read once at submit time, so a later apply() does not change a request that is already
        // queued.
        boolean useMemory = !options.skipMemoryCache;
        return loader.executor.submit(() -> {
            Bitmap bitmap = useMemory ? loader.memoryCache.get(data.key()) : null;
            if (bitmap == null) {
                // decode never returns null. On failure it throws IOException, nothing is cached,
                // and get() reports the failure wrapped in ExecutionException.
                bitmap = loader.decode(data);
                if (useMemory) {
                    loader.memoryCache.put(data.key(), bitmap);
                }
            }
            return bitmap;
        });
    }
}
