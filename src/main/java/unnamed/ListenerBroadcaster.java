/*
 * Holds a set of wrapped listeners and runs one action on each, in the set's iteration order.
 * broadcast is synchronized on the instance, so two broadcasts from different threads never
 * interleave.
 */
package unnamed;

import java.util.Set;

public class ListenerBroadcaster<T> {
    public final Set<ListenerWrapper<T>> listeners;

    public ListenerBroadcaster(Set<ListenerWrapper<T>> listeners) {
        this.listeners = listeners;
    }

    public final synchronized void broadcast(ListenerAction<T> action) {
        for (ListenerWrapper<T> wrapper : listeners) {
            action.deliver(wrapper.listener);
        }
    }
}
