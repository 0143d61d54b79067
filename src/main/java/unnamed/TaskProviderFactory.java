package unnamed;

import java.util.concurrent.Callable;

public final class TaskProviderFactory implements AsyncProvider<SignalData> {


    public final TaskExecutor source;

    @Override
    public final TaskFuture<SignalData> createTask() {
        Callable callable = SignalCallable.INSTANCE;

        return ((BaseTaskExecutor) source).submit(callable);
    }

    public TaskProviderFactory(TaskExecutor source) {
        this.source = source;
    }

}
