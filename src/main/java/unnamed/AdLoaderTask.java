/*
 * Holds the AdViewManager passed to the constructor in one final public field.
 */
package unnamed;

public class AdLoaderTask {
    public final AdViewManager adViewManager;

    public AdLoaderTask(AdViewManager adViewManager) {
        this.adViewManager = adViewManager;
    }
}
