/*
 * AdContextSource that only keeps the context, ads config object and AdClock given to it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaxl;

public class DefaultAdContextSource implements AdContextSource {
    public final Context context;
    public final zzaxl config;
    public final AdClock clock;

    public DefaultAdContextSource(Context context, zzaxl config, AdClock clock) {
        this.context = context;
        this.config = config;
        this.clock = clock;
    }
}
