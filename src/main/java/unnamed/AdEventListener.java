/*
 * A single-method callback that AdEventEmitter both implements and broadcasts to.
 */
package unnamed;

public interface AdEventListener {
    void onAdEvent(AdEvent event);
}
