/*
 * Holds an OverlayCreator and logs, under the tag Ads, each call that took the fallback path
 * because no client was available.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public class ClientApiRegistry {
    public OverlayCreator overlayCreator;

    /**
     * Logs that a call fell back for want of the client.
     */
    public static void recordCall(Activity activity, String call) {
        Log.i("Ads", "no_ads_fallback " + call + " in " + activity.getLocalClassName());
    }

    public interface OverlayCreator {
        Object create(Activity activity);
    }
}
