/*
 * Loads http and https URIs through an OkHttp call factory and reports whether the bytes came from
 * the network or from the disk cache. It turns the integer network policy into a CacheControl: a
 * policy of 0 adds none, an offline-only policy forces the cache, and otherwise the NO_CACHE and
 * NO_STORE bits each add their directive. A successful body is returned unread as a source. A
 * failure closes the body and throws an IOException subclass.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkRequestHandler extends RequestHandler {
    public final Downloader downloader;
    public final StatsTracker statsTracker;

    public static class ContentLengthException extends IOException {
        public ContentLengthException(String message) {
            super(message);
        }
    }

    public static final class HttpResponseException extends IOException {
        public final int networkPolicy;
        public final int statusCode;

        public HttpResponseException(int statusCode, int networkPolicy) {
            super(StringBuilders.concat("HTTP ", statusCode));
            this.statusCode = statusCode;
            this.networkPolicy = networkPolicy;
        }
    }

    public NetworkRequestHandler(Downloader downloader, StatsTracker statsTracker) {
        this.downloader = downloader;
        this.statsTracker = statsTracker;
    }

    @Override
    public boolean canHandleRequest(RequestData data) {
        String scheme = data.uri.getScheme();
        // Only the URI scheme is checked, and the comparison is case-sensitive.
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public LoadResult load(RequestData data, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // For example a policy with only the NO_STORE bit set builds a CacheControl with just
        // noStore, while 0 leaves cacheControl null and the request carries no directive.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if ((networkPolicy & NetworkPolicy.NO_CACHE.mask) != 0) {
                    builder.noCache();
                }
                if ((networkPolicy & NetworkPolicy.NO_STORE.mask) != 0) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }
        Request.Builder requestBuilder = new Request.Builder().url(data.uri.toString());
        if (cacheControl != null) {
            requestBuilder.cacheControl(cacheControl);
        }
        // Requires the downloader to be a CachingCallFactory, or this cast throws
        // ClassCastException. execute() is synchronous and blocks the calling thread.
        Response response = ((CachingCallFactory) this.downloader).callFactory.newCall(requestBuilder.build()).execute();
        ResponseBody body = response.body();
        if (response.isSuccessful()) {
            ImageLoader.LoadedFrom loadedFrom;
            // A non-null cacheResponse means the cache took part in the response, so the result
            // counts as DISK.
            if (response.cacheResponse() == null) {
                loadedFrom = ImageLoader.LoadedFrom.NETWORK;
            } else {
                loadedFrom = ImageLoader.LoadedFrom.DISK;
            }
            // OkHttp gives -1 for an unknown length, so only an explicit length of zero from the
            // cache throws; the body is closed first to release it.
            if (loadedFrom == ImageLoader.LoadedFrom.DISK && body.contentLength() == 0) {
                body.close();
                throw new ContentLengthException("Received response with 0 content-length header.");
            }
            // Only network responses with a known positive length are reported, posted as message
            // code 4 with the length boxed as the message object.
            if (loadedFrom == ImageLoader.LoadedFrom.NETWORK && body.contentLength() > 0) {
                Handler handler = this.statsTracker.handler;
                handler.sendMessage(handler.obtainMessage(4, body.contentLength()));
            }
            return new LoadResult(body.source(), loadedFrom);
        }
        body.close();
        // Carries the response status code and the request's own networkPolicy field, not the
        // networkPolicy parameter.
        throw new HttpResponseException(response.code(), data.networkPolicy);
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    @Override
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo networkInfo) {
        // Retries when no NetworkInfo is given or when it reports connected; airplaneMode does not
        // change the result.
        return networkInfo == null || networkInfo.isConnected();
    }

    @Override
    public boolean supportsReplay() {
        return true;
    }
}
