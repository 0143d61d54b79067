/*
 * Loads one image into one ImageView and later delivers the outcome to that view. The builder
 * methods record drawables and flags. into then does one of three things: it answers from
 * loader.memoryCache, parks the request in loader.deferredTargets until the view has a size, or
 * passes it to loader.enqueue. complete acts only while loader.targets still maps the view to this
 * very request, so a result for a view that has since moved on is dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * One ImageLoader request for an ImageView. fit() (also named prepare() and start()) waits for the
 * view's size and decodes no larger; cacheInMemory keeps the bitmap in memory for the next
 * request, skipMemoryCache always fetches anew.
 */
public class ImageRequest {
    final ImageLoader loader;
    public final RequestData requestData;
    public boolean deferred;
    public boolean cacheInMemory;
    public boolean skipMemoryCache;
    int placeholderResId;
    int errorResId;

    ImageRequest(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.requestData = new RequestData(uri, 0);
    }

    public ImageRequest placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public ImageRequest error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public ImageRequest fit() {
        this.deferred = true;
        return this;
    }

    public ImageRequest prepare() {
        return fit();
    }

    public ImageRequest start() {
        return fit();
    }

    /** Starts loading into the view; must be called on the main thread. */
    public void into(ImageView view, ImageLoader.Callback callback) {
        loader.cancel(view);
        if (deferred) {
            int width = view.getWidth();
            int height = view.getHeight();
            // A view not yet laid out reports 0 for width or height. In that case only the
            // placeholder is shown, and the request waits in loader.deferredTargets with an
            // ImageLoadPreDrawListener; nothing is loaded or queued yet.
            if (width <= 0 || height <= 0) {
                if (placeholderResId != 0) {
                    view.setImageResource(placeholderResId);
                }
                loader.deferredTargets.put(view, new ImageLoadPreDrawListener(this, view));
                return;
            }
            // The measured size is stored in requestData before its key is read below.
            requestData.resize(width, height);
        }
        // With skipMemoryCache the lookup is skipped, so even a bitmap already in the cache is
        // fetched again through the loader.
        Bitmap cached = skipMemoryCache ? null : loader.memoryCache.get(requestData.key());
        if (cached != null) {
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Reached only on a cache miss, so a cache hit never flashes the placeholder first.
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        loader.enqueue(this, view, callback);
    }

    /** Main thread: shows the result unless the view has been given another request since. */
    void complete(ImageView view, Bitmap bitmap, Exception error, ImageLoader.Callback callback) {
        // A view that now maps to another request, or to none, gets neither the result nor the
        // callback.
        if (loader.targets.get(view) != this) {
            return;
        }
        loader.targets.remove(view);
        if (bitmap != null) {
            // skipMemoryCache does not stop this store; only cacheInMemory decides it.
            if (cacheInMemory) {
                loader.memoryCache.put(requestData.key(), bitmap);
            }
            view.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // With a null bitmap and no error drawable, whatever the view already shows, such as
            // the placeholder, stays.
            if (errorResId != 0) {
                view.setImageResource(errorResId);
            }
            if (callback != null) {
                callback.onError(error);
            }
        }
    }
}
