/*
 * Runs a Callable on an Executor and returns an AsyncResult at once. The result is completed later
 * on the executor's thread, with the call's value or its exception.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs each submitted task on the executor and hands back its result.
 */
public class BaseTaskExecutor implements TaskExecutor {
    public final Executor executor;

    public BaseTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public <T> AsyncResult<T> submit(Callable<T> task) {
        AsyncResult<T> result = new AsyncResult<>();
        executor.execute(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }
}
