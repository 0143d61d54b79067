/*
 * Forwards each AdListener callback to a replaceable delegate and drops the event while none is
 * set. Load success and failure first report owner.getState() to the owner's stateObserver, so
 * that observer is told even when no delegate exists. Every delegate read and swap happens under
 * lock, so a delegate set through setDelegate from another thread is seen by the next callback.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

public final class ForwardingAdListener extends com.google.android.gms.ads.AdListener {

    public final Object lock = new Object();
    public AdListener delegate;

    public final AdViewManager owner;

    @Override
    public void onAdClosed() {
        notifyAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.owner.stateObserver.onStateChanged(owner.getState());
        notifyAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        notifyAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        this.owner.stateObserver.onStateChanged(owner.getState());
        notifyAdLoaded();
    }

    @Override
    public void onAdOpened() {
        notifyAdOpened();
    }

    private final void replaceDelegate(AdListener delegate) {
        synchronized (lock) {
            this.delegate = delegate;
        }
    }

    /**
     * The delegate is called while lock is held, so a concurrent setDelegate waits until the
     * callback returns. A delegate that replaces itself from inside the callback does not block,
     * because Java monitors are reentrant.
     */
    private void notifyAdClosed() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdClosed();
            }
        }
    }

    private void notifyAdFailedToLoad(int errorCode) {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdFailedToLoad(errorCode);
            }
        }
    }

    private void notifyAdLeftApplication() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdLeftApplication();
            }
        }
    }

    private void notifyAdLoaded() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }
    }

    private void notifyAdOpened() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdOpened();
            }
        }
    }

    public final void setDelegate(AdListener delegate) {
        replaceDelegate(delegate);
    }

    public ForwardingAdListener(AdViewManager owner) {
        super();
        this.owner = owner;
    }
}
