/*
 * Picks the folder and the byte budget for the image loader's disk cache.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/** Place and size of the loader's HTTP disk cache. */
public final class DiskCacheUtils {
    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    public static File createCacheDir(Context context) {
        // The folder lives under the app's cache dir, which the system may clear when storage runs
        // low.
        File cache = new File(context.getApplicationContext().getCacheDir(), "image-cache");
        cache.mkdirs();
        return cache;
    }

    /** 2% of the cache volume's size, kept between 5 MB and 50 MB. */
    public static long calculateCacheSize(File dir) {
        StatFs statFs = new StatFs(dir.getAbsolutePath());
        // This uses the total volume size, not free space. A 1 GB volume gives about 21 MB, while
        // a 100 MB volume gives 2 MB, which is raised to 5 MB.
        long size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50;
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
