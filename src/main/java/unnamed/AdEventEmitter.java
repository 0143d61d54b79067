package unnamed;

import java.util.Set;

/**
 * Forwards each ad event to every listener in the set.
 */
public final class AdEventEmitter extends ListenerBroadcaster<AdEventListener> implements AdEventListener {
    public AdEventEmitter(Set<ListenerWrapper<AdEventListener>> set) {
        super(set);
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        broadcast(listener -> listener.onAdEvent(event));
    }
}
