/*
 * Acts as one AdLoadedListener by passing onAdLoaded to the wrapped listener set through the
 * inherited broadcast method.
 */
package unnamed;

import java.util.Set;

public final class AdLoadedListenerSet extends ListenerBroadcaster<AdLoadedListener> implements AdLoadedListener {
    public AdLoadedListenerSet(Set<ListenerWrapper<AdLoadedListener>> set) {
        super(set);
    }

    @Override
    public final void onAdLoaded() {
        broadcast(AdLoadedListener::onAdLoaded);
    }
}
