package unnamed;

public interface FailureListener2 {
    void onRequestFailed(RequestTarget target, Object params);
}
