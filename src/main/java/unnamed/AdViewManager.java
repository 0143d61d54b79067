package unnamed;

/**
 * An ad view's manager: the remote listener that hears its failures, and the observer that hears
 * its state after each load or failure.
 */
public abstract class AdViewManager {
    public RemoteAdListener adListener;
    public StateObserver stateObserver;

    public abstract Object getState();

    public interface StateObserver {
        void onStateChanged(Object state);
    }
}
