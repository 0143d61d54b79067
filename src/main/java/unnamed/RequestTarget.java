package unnamed;

/**
 * Declares no methods; it is the target type passed to the failure callbacks.
 */
public interface RequestTarget {
}
