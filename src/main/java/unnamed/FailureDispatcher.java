package unnamed;

/**
 * Holds one request and its failure so that the same report reaches each listener passed to
 * deliver. A listener that is not a RequestFailureListener throws ClassCastException.
 */
public final class FailureDispatcher implements ListenerAction {
    public final Throwable failure;
    public final ValuePair request;

    public FailureDispatcher(ValuePair requestPair, Throwable th) {
        this.request = requestPair;
        this.failure = th;
    }

    @Override
    public final void deliver(Object obj) {
        ValuePair requestPair = this.request;
        Throwable th = this.failure;
        ((RequestFailureListener) obj).onRequestFailed((RequestTarget) requestPair.first, requestPair.second, th);
    }
}
