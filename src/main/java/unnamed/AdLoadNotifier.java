/*
 * Two one-shot signals are driven by ad callbacks. loadCallback fires once: from onAdLoaded
 * normally, or from the first impression event when loadMode is 1. impressionCallback fires once
 * on the first impression event in every mode. Each signal has its own AtomicBoolean, so repeated
 * or concurrent callbacks cannot fire either of them twice.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Notifies that the ad was loaded, either on load or on the first event that
 * carries an impression, depending on the configured load mode.
 */
public final class AdLoadNotifier implements AdLoadedListener, AdEventListener {

    public final AdConfig adConfig;
    public final ImpressionNotifier loadCallback;
    public final ImpressionCallback impressionCallback;
    public final AtomicBoolean loadedSignaled = new AtomicBoolean();
    public final AtomicBoolean impressionSignaled = new AtomicBoolean();


    @Override
    public final void onAdEvent(AdEvent event) {
        // With loadMode 1, onAdLoaded does nothing, and this branch is the only path that sets
        // loadedSignaled.
        if (adConfig.loadMode == 1 && event.isImpression) {
            if (loadedSignaled.compareAndSet(false, true)) {
                loadCallback.notifyImpression();
            }
        }
        if (event.isImpression) {
            if (impressionSignaled.compareAndSet(false, true)) {
                impressionCallback.onImpression();
            }
        }

    }

    @Override
    public final synchronized void onAdLoaded() {
        if (adConfig.loadMode != 1) {
            if (loadedSignaled.compareAndSet(false, true)) {
                loadCallback.notifyImpression();
            }
        }
    }

    public AdLoadNotifier(AdConfig adConfig, ImpressionNotifier loadCallback, ImpressionCallback impressionCallback) {
        this.adConfig = adConfig;
        this.loadCallback = loadCallback;
        this.impressionCallback = impressionCallback;
    }

}
