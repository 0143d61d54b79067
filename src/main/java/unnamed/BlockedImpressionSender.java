/*
 * Logs a blocked impression under the tag Ads, from a Runnable posted to the given looper's
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * No ad service takes the report here, so send logs it on the looper's thread.
 */
public final class BlockedImpressionSender {
    public final Looper looper;
    public final BlockedImpressionProto impression;

    public BlockedImpressionSender(Context context, Looper looper, BlockedImpressionProto impression) {
        this.looper = looper;
        this.impression = impression;
    }

    public void send() {
        // The fields are read when the Runnable runs, not when send() is called. blockReason must
        // be set, or that thread throws NullPointerException.
        new Handler(looper).post(() -> Log.i("Ads", impression.eventType + " " + impression.packageName + " "
                + impression.blockReason.reason + " " + impression.blockReason.label));
    }
}
