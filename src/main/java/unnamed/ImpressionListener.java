/*
 * Single-method listener, told through onAdImpression that an ad impression happened.
 */
package unnamed;

public interface ImpressionListener {
    void onAdImpression();
}
