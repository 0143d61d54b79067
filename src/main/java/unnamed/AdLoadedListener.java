/*
 * Callback with one method, onAdLoaded, which takes nothing and returns nothing.
 */
package unnamed;

public interface AdLoadedListener {
    void onAdLoaded();
}
