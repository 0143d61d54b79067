/*
 * Static slot for one SharedDependency; it stays null until something assigns it.
 */
package unnamed;

public final class DependencyHolder {
    public static SharedDependency sharedDependency;
}
