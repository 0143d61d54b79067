/*
 * An immutable event that only says whether it is an impression.
 */
package unnamed;

public class AdEvent {
    public final boolean isImpression;

    public AdEvent(boolean isImpression) {
        this.isImpression = isImpression;
    }
}
