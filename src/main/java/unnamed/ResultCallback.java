/*
 * Single-method callback that is handed an AdException.
 */
package unnamed;

public interface ResultCallback {
    void onResult(AdException adException);
}
