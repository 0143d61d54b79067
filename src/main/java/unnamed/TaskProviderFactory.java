/*
 * Each fetch submits SignalCallable.INSTANCE to the executor, which must be a BaseTaskExecutor,
 * and returns the pending result.
 */
package unnamed;

public final class TaskProviderFactory implements SignalSource<SignalData> {


    public final TaskExecutor executor;

    @Override
    public final AsyncResult<SignalData> fetch() {
        return ((BaseTaskExecutor) executor).submit(SignalCallable.INSTANCE);
    }

    public TaskProviderFactory(TaskExecutor executor) {
        this.executor = executor;
    }

}
