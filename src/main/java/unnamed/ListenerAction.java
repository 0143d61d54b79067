/*
 * One action applied to one listener; ListenerBroadcaster runs it on each registered one.
 */
package unnamed;

public interface ListenerAction<T> {
    void deliver(T listener);
}
