package unnamed;

public final class TaskSourceFactory implements InstanceProvider {

    public static final TaskSourceFactory INSTANCE = new TaskSourceFactory();

    @Override
    public final Object get() {
        TaskExecutor value = AdExecutors.defaultExecutor;
        SdkUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return (TaskExecutor) value;
    }
}
