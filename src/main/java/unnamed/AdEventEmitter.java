/*
 * Fans each AdEvent out to every listener in the set it was built with, through
 * ListenerBroadcaster's broadcast.
 */
package unnamed;

import java.util.Set;

public final class AdEventEmitter extends ListenerBroadcaster<AdEventListener> implements AdEventListener {
    public AdEventEmitter(Set<ListenerWrapper<AdEventListener>> set) {
        super(set);
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        broadcast(listener -> listener.onAdEvent(event));
    }
}
