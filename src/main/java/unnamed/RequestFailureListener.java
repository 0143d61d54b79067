/*
 * Callback told of a failed request with its target, params and Throwable.
 */
package unnamed;

public interface RequestFailureListener {
    void onRequestFailed(RequestTarget target, Object params, Throwable failure);
}
