/*
 * Hands out the SharedDependency stored in DependencyHolder through both provide and get, checking
 * it with NullChecks.checkNotNull.
 */
package unnamed;

public final class SharedDependencyFactory implements Provider<SharedDependency> {
    public static SharedDependency provide() {
        SharedDependency returned = DependencyHolder.sharedDependency;
        NullChecks.checkNotNull(returned, "Cannot return null from a non-@Nullable @Provides method");
        return returned;
    }

    @Override
    public final SharedDependency get() {
        return provide();
    }
}
