package unnamed;

/**
 * Declares no methods; it only names a type.
 */
public interface ValueAdapter {
}
