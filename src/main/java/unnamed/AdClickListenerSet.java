/*
 * Acts as a single AdClickListener by passing each onAdClicked call to the wrapped listener set
 * through the inherited broadcast.
 */
package unnamed;

import java.util.Set;

public final class AdClickListenerSet extends ListenerBroadcaster<AdClickListener> implements AdClickListener {
    public AdClickListenerSet(Set<ListenerWrapper<AdClickListener>> set) {
        super(set);
    }

    @Override
    public final void onAdClicked() {
        broadcast(AdClickListener::onAdClicked);
    }
}
