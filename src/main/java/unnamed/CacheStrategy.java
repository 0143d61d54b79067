/*
 * Gives each bitmap cache strategy the network policy number that BitmapRequestBuilder passes into
 * RequestData.
 */
package unnamed;

/** How a blocking bitmap request may use the HTTP disk cache, as a NetworkPolicy value. */
public enum CacheStrategy {
    // Reads and writes the disk cache as the server's headers allow.
    STANDARD(0);

    public final int networkPolicy;

    CacheStrategy(int networkPolicy) {
        this.networkPolicy = networkPolicy;
    }
}
