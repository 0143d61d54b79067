/*
 * Each constant is one bit, so policies combine with OR. isOfflineOnly tests the OFFLINE bit: 5
 * (NO_CACHE plus OFFLINE) gives true, and 3 gives false.
 */
package unnamed;

/** Bits of a request's network policy: how the HTTP disk cache may be used. */
public enum NetworkPolicy {
    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    public final int mask;

    NetworkPolicy(int mask) {
        this.mask = mask;
    }

    public static boolean isOfflineOnly(int policy) {
        return (policy & OFFLINE.mask) != 0;
    }
}
