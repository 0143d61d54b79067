/*
 * Fixes ListenerBroadcaster's type to zzo and passes the given set straight to it.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;

public final class OverlayEventEmitter extends ListenerBroadcaster<zzo> {
    public OverlayEventEmitter(Set<ListenerWrapper<zzo>> set) {
        super(set);
    }
}
