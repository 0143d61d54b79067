package unnamed;

/**
 * Subclasses combine two strings into one result.
 */
public abstract class ValueMerger {
    public abstract String merge(String first, String second);
}
