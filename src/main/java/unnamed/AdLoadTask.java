/*
 * Holds the AdListener passed to the constructor in one final public field.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

public class AdLoadTask {
    public final AdListener listener;

    public AdLoadTask(AdListener listener) {
        this.listener = listener;
    }
}
