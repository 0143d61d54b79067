/*
 * Exposes the activityFactory field of ActivityModule through Provider. Both get and provide read
 * it at call time and fail through NullChecks rather than return null.
 */
package unnamed;

public final class ActivityFactoryProvider implements Provider {
    public final ActivityModule module;

    @Override
    public final Object get() {
        return provide(this.module);
    }

    public static ActivityFactory provide(ActivityModule module) {
        ActivityFactory value = module.activityFactory;
        NullChecks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public ActivityFactoryProvider(ActivityModule module) {
        super();
        this.module = module;
    }
}
