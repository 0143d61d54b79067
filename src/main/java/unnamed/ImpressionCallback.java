/*
 * Declares one no-argument callback, onImpression, for a reported impression.
 */
package unnamed;

public interface ImpressionCallback {
    void onImpression();
}
