/*
 * Tells its registered impression listeners about an impression at most once per notifier. The
 * synchronized check-and-set of notified turns later or concurrent calls into no-ops.
 */
package unnamed;

import java.util.Set;

public final class ImpressionNotifier extends ListenerBroadcaster<ImpressionListener> {

    public boolean notified = false;

    public ImpressionNotifier(Set<ListenerWrapper<ImpressionListener>> set) {
        super(set);
    }

    public final synchronized void notifyImpression() {
        if (!this.notified) {
            broadcast(ImpressionListener::onAdImpression);
            this.notified = true;
        }
    }
}
