package unnamed;

/**
 * Declares no methods; it only names a type for request info.
 */
public interface RequestInfo {
}
