/*
 * The handler runs on the main looper, so totalDownloadSize changes only on the main thread. It
 * consumes every message and counts only what 4.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Counts the bytes the loader fetched from the network (message 4, obj = Long byte count). */
public class StatsTracker {
    public long totalDownloadSize;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 4) {
            totalDownloadSize += (Long) msg.obj;
        }
        return true;
    });
}
