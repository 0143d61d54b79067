/*
 * A Provider that creates a new single-thread scheduled executor on every get call, with its
 * threads made by the injected ThreadFactory provider.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ScheduledExecutorFactory implements Provider {
    public final Provider<ThreadFactory> threadFactoryProvider;

    public ScheduledExecutorFactory(Provider<ThreadFactory> threadFactoryProvider) {
        this.threadFactoryProvider = threadFactoryProvider;
    }

    @Override
    public final Object get() {
        // Core size 1 means one worker thread, so tasks run one at a time in the order they fall
        // due; the caller owns the returned executor and must shut it down.
        ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(1,
                threadFactoryProvider.get());
        NullChecks.checkNotNull(scheduledExecutorService, "Cannot return null from a non-@Nullable @Provides method");
        return scheduledExecutorService;
    }
}
