package unnamed;

/**
 * Holds one request and its failure so that the same report reaches each listener passed to
 * accept. A listener that is not a RequestFailureListener throws ClassCastException.
 */
public final class FailureDispatcher implements Consumer {
    public final Throwable failure;
    public final RequestPair request;

    public FailureDispatcher(RequestPair requestPair, Throwable th) {
        this.request = requestPair;
        this.failure = th;
    }

    @Override
    public final void accept(Object obj) {
        RequestPair requestPair = this.request;
        Throwable th = this.failure;
        ((RequestFailureListener) obj).onRequestFailed((RequestTarget) requestPair.target, requestPair.params, th);
    }
}
