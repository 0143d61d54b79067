/*
 * Builds one OkHttp call factory with an on-disk HTTP response cache in a directory made for this
 * context.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class CachingCallFactory implements Downloader {
    public final Call.Factory callFactory;

    public CachingCallFactory(Context context) {
        File cacheDir = DiskCacheUtils.createCacheDir(context);
        // The byte limit is computed from the directory just created, so this step must follow
        // createCacheDir.
        long size = DiskCacheUtils.calculateCacheSize(cacheDir);
        callFactory = new OkHttpClient.Builder().cache(new Cache(cacheDir, size)).build();
    }
}
