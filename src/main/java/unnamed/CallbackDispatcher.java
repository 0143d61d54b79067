package unnamed;

public final class CallbackDispatcher implements ListenerAction {

    public final ValuePair task;

    @Override
    public final void deliver(Object target) {
        ValuePair pair = task;
        ((FailureListener2) target).onRequestFailed((RequestTarget) pair.first, pair.second);
    }

    public CallbackDispatcher(ValuePair task) {
        this.task = task;
    }
}
