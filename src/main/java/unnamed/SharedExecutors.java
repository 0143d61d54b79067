/*
 * Process-wide executors: one unbounded cached thread pool, and defaultExecutor, a
 * BaseTaskExecutor over that same pool.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SharedExecutors {
    public static final Executor background = Executors.newCachedThreadPool();
    public static final TaskExecutor defaultExecutor = new BaseTaskExecutor(background);
}
