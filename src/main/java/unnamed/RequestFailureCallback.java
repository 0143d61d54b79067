/*
 * Callback told of a failed request with its target and params only.
 */
package unnamed;

/**
 * Hears that a request failed, like RequestFailureListener but without the failure itself.
 */
public interface RequestFailureCallback {
    void onRequestFailed(RequestTarget target, Object params);
}
