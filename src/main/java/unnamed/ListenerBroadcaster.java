package unnamed;

import java.util.Set;

/**
 * Hands each listener of the set to an action, one after the other.
 */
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
