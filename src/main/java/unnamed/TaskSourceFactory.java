/*
 * Stateless singleton provider that returns SharedExecutors.defaultExecutor, read on each get and
 * rejected through NullChecks while it is null.
 */
package unnamed;

public final class TaskSourceFactory implements Provider {

    public static final TaskSourceFactory INSTANCE = new TaskSourceFactory();

    @Override
    public final Object get() {
        TaskExecutor value = SharedExecutors.defaultExecutor;
        NullChecks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
