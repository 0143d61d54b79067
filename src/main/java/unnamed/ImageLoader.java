/*
 * One loader per application context. load builds an ImageRequest, enqueue decodes on a
 * three-thread pool, and the outcome is posted back through mainHandler. decode uses the first
 * RequestHandler that accepts the uri and retries IOExceptions as far as that handler allows.
 * targets and deferredTargets track, per view, the newest request and any size listener, and
 * cancel clears both.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.QuoteApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okio.Okio;

/**
 * The app's image loader. load(...).into(view, callback) fetches http(s) urls (through
 * NetworkRequestHandler and its disk cache), files and file:///android_asset/ uris off the main
 * thread and sets the bitmap, or the error drawable, on the main thread. with(context).asBitmap()
 * gives a blocking Bitmap for background work.
 */
public class ImageLoader {
    private static final String ANDROID_ASSET = "/android_asset/";
    /**
     * Replaced by with() whenever a different application context arrives.
     */
    private static ImageLoader instance;

    public enum LoadedFrom {
        NETWORK,
        DISK
    }

    /** Told on the main thread how an into() request ended. */
    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }

    final Context context;
    final List<RequestHandler> requestHandlers;
    // Up to 3 daemon threads that end when idle, so the loader never keeps the process alive.
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
        Thread thread = new Thread(runnable, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Results reach views and callbacks only through this main-looper handler.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final LruCache<String, Bitmap> memoryCache;
    // The latest request and the waiting size listener per view; main thread only.
    final Map<ImageView, ImageRequest> targets = new WeakHashMap<>();
    final Map<ImageView, ImageLoadPreDrawListener> deferredTargets = new WeakHashMap<>();

    ImageLoader(Context context) {
        this.context = context;
        // Without this, the three core threads would outlive the 10-second keep-alive and never
        // end.
        executor.allowCoreThreadTimeOut(true);
        // Order matters: LocalRequestHandler is asked first, and decode uses the first handler
        // that accepts the uri.
        this.requestHandlers = Arrays.asList(new LocalRequestHandler(context),
                new NetworkRequestHandler(new CachingCallFactory(context), new StatsTracker()));
        // The budget is an eighth of the max heap, counted in bytes by sizeOf. A 256 MB heap gives
        // 32 MB, enough for four 1080x1920 ARGB_8888 bitmaps of 8,294,400 bytes each.
        this.memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /** The loader of the context's application. */
    public static synchronized ImageLoader with(Context context) {
        Context application = context.getApplicationContext();
        // This compares references, so a new application context builds a new loader with empty
        // caches and maps.
        if (instance == null || instance.context != application) {
            instance = new ImageLoader(application);
        }
        return instance;
    }

    public static ImageLoader getInstance() {
        return with(QuoteApplication.getInstance());
    }

    public static ImageLoader get() {
        return getInstance();
    }

    public ImageRequest load(String uri) {
        // Any string parses here. The scheme picks the handler later, and a uri no handler accepts
        // fails in decode with IOException.
        return new ImageRequest(this, Uri.parse(uri));
    }

    public ImageRequest load(File file) {
        return new ImageRequest(this, Uri.fromFile(file));
    }

    public ImageRequest loadFile(File file) {
        return load(file);
    }

    public BitmapRequestBuilder asBitmap() {
        return new BitmapRequestBuilder(this);
    }

    /** Forgets what the view waited for, so an older request can't land in it. Main thread. */
    void cancel(ImageView view) {
        // After this the view has no recorded request in targets.
        targets.remove(view);
        ImageLoadPreDrawListener listener = deferredTargets.remove(view);
        if (listener != null) {
            // Both registrations are removed, so the view no longer calls this listener; clearing
            // imageViewRef also drops the listener's hold on the view.
            view.removeOnAttachStateChangeListener(listener);
            view.getViewTreeObserver().removeOnPreDrawListener(listener);
            listener.imageViewRef.clear();
        }
    }

    /** Loads and decodes in the background, then hands the result to the view if it still wants it. */
    void enqueue(ImageRequest request, ImageView view, Callback callback) {
        // Recorded on the calling thread before the work starts, so a newer request for the same
        // view replaces this entry. WeakHashMap keys let views that are gone be collected.
        targets.put(view, request);
        executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(request.requestData);
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            // These copies are effectively final, which the lambda needs because bitmap and error
            // are reassigned above.
            Bitmap result = bitmap;
            Exception failure = error;
            // Posted back so complete runs on the main thread, the only thread that touches
            // targets.
            mainHandler.post(() -> request.complete(view, result, failure, callback));
        });
    }

    /** Fetches with the first handler that takes the uri, retrying as it allows, and decodes. Blocks. */
    Bitmap decode(RequestData data) throws IOException {
        RequestHandler handler = null;
        // File uris are taken by LocalRequestHandler; other uris fall through to the later
        // handlers.
        for (RequestHandler candidate : requestHandlers) {
            if (candidate.canHandleRequest(data)) {
                handler = candidate;
                break;
            }
        }
        // With no handler the load fails at once and is not retried.
        if (handler == null) {
            throw new IOException("Unrecognized type of request: " + data.uri);
        }
        int retries = handler.getRetryCount();
        while (true) {
            try {
                return decodeSource(handler.load(data, data.networkPolicy), data);
            } catch (IOException e) {
                // retries is post-decremented. With a retry count of 2 the load runs three times,
                // and the third failure sees 0 and throws. RuntimeExceptions are not retried at
                // all.
                if (retries-- <= 0 || !handler.shouldRetry(false, activeNetwork())) {
                    throw e;
                }
            }
        }
    }

    private NetworkInfo activeNetwork() {
        // getActiveNetworkInfo returns null when no network is up, and shouldRetry receives that
        // null.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    private static Bitmap decodeSource(LoadResult result, RequestData data) throws IOException {
        byte[] bytes;
        try {
            bytes = result.source.readByteArray();
        } finally {
            // Closed in finally, so the source is released even when reading fails.
            result.source.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (data.targetWidth > 0 && data.targetHeight > 0) {
            // Halves the decoded size while it still covers the target.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // The sample size grows in powers of two. For a 4000x3000 image with a 1000x750 target
            // it goes 1, 2, 4 and stops at 4, because 4000/8 is below 1000, so the decode gives
            // 1000x750.
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= data.targetWidth
                    && options.outHeight / (sampleSize * 2) >= data.targetHeight) {
                sampleSize *= 2;
            }
            // Fresh Options, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // decodeByteArray returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IOException("Failed to decode " + data.uri);
        }
        return bitmap;
    }

    /** Files and app assets (file:///android_asset/...), read from local storage. */
    static class LocalRequestHandler extends RequestHandler {
        private final Context context;

        LocalRequestHandler(Context context) {
            this.context = context;
        }

        @Override
        public boolean canHandleRequest(RequestData data) {
            return "file".equals(data.uri.getScheme());
        }

        @Override
        public LoadResult load(RequestData data, int networkPolicy) throws IOException {
            String path = data.uri.getPath();
            // A missing file makes FileInputStream throw FileNotFoundException, an IOException,
            // which then goes through decode's retry check.
            InputStream in = path.startsWith(ANDROID_ASSET)
                    ? context.getAssets().open(path.substring(ANDROID_ASSET.length()))
                    : new FileInputStream(path);
            // decodeSource closes this source after reading it.
            return new LoadResult(Okio.buffer(Okio.source(in)), LoadedFrom.DISK);
        }
    }
}
