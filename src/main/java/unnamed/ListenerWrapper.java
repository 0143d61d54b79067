/*
 * Immutable holder of one listener, the element type of a ListenerBroadcaster's set.
 */
package unnamed;

public final class ListenerWrapper<T> {
    public final T listener;

    public ListenerWrapper(T listener) {
        this.listener = listener;
    }
}
