package unnamed;

/**
 * Declares no methods; it only names a shared dependency type.
 */
public interface SharedDependency {
}
