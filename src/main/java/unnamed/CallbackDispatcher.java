/*
 * Delivers a stored failure: the listener is treated as a RequestFailureCallback and given
 * request.first, as a RequestTarget, and request.second.
 */
package unnamed;

public final class CallbackDispatcher implements ListenerAction {

    public final ValuePair request;

    @Override
    public final void deliver(Object listener) {
        ((RequestFailureCallback) listener).onRequestFailed((RequestTarget) request.first, request.second);
    }

    public CallbackDispatcher(ValuePair request) {
        this.request = request;
    }
}
