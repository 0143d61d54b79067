/*
 * When run, reports a failed load with error code 1 to the owning AdLoadTask's listener.
 */
package unnamed;

public final class FailedLoadRunnable implements Runnable {

    public final AdLoadTask owner;

    @Override
    public final void run() {
        owner.listener.onAdFailedToLoad(1);
    }

    public FailedLoadRunnable(AdLoadTask owner) {
        this.owner = owner;
    }
}
