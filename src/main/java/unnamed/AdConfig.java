/*
 * An immutable holder of one load mode, fixed at construction.
 */
package unnamed;

public class AdConfig {
    /** 1: the ad counts as loaded at its first impression. Otherwise when it loads. */
    public final int loadMode;

    public AdConfig(int loadMode) {
        this.loadMode = loadMode;
    }
}
