package unnamed;

/**
 * Holds one request and its failure so that the same report reaches each listener passed to
 * deliver. A listener that is not a RequestFailureListener throws ClassCastException.
 */
public final class FailureDispatcher implements ListenerAction {
    public final Throwable failure;
    public final ValuePair request;

    public FailureDispatcher(ValuePair request, Throwable failure) {
        this.request = request;
        this.failure = failure;
    }

    @Override
    public final void deliver(Object listener) {
        ((RequestFailureListener) listener).onRequestFailed((RequestTarget) request.first, request.second, failure);
    }
}
