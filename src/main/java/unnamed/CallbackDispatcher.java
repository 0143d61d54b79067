package unnamed;

public final class CallbackDispatcher implements ListenerAction {

    public final RequestPair task;

    @Override
    public final void deliver(Object target) {
        RequestPair pair = task;
        ((FailureListener2) target).onRequestFailed((RequestTarget) pair.first, pair.second);
    }

    public CallbackDispatcher(RequestPair task) {
        this.task = task;
    }
}
