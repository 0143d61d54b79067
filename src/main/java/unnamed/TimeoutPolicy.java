package unnamed;

/**
 * Declares no methods; it types what StreamSource.timeout returns.
 */
public interface TimeoutPolicy {
}
