package unnamed;

import java.util.concurrent.Callable;

public final class TaskProviderFactory implements SignalSource<SignalData> {


    public final TaskExecutor source;

    @Override
    public final AsyncResult<SignalData> fetch() {
        Callable callable = SignalCallable.INSTANCE;

        return ((BaseTaskExecutor) source).submit(callable);
    }

    public TaskProviderFactory(TaskExecutor source) {
        this.source = source;
    }

}
