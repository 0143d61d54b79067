/*
 * Holder for one ad configuration, set once in the constructor.
 */
package unnamed;

public final class ConfigHolder {
    public final AdConfig config;

    public ConfigHolder(AdConfig adConfig) {
        this.config = adConfig;
    }
}
