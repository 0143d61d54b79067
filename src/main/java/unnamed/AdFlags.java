/*
 * Holds static Flag settings, each created once when the class loads.
 */
package unnamed;

public final class AdFlags {
    /** Milliseconds that the bundle signal may take. */
    public static final Flag<Long> bundleSignalTimeout = new Flag<>(1000L);
}
