/*
 * A callback with a single method, so it can be given as a lambda.
 */
package unnamed;

public interface AdClickListener {
    void onAdClicked();
}
