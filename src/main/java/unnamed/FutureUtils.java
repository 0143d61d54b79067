package unnamed;

import java.util.concurrent.Executor;

public final class FutureUtils {
    /**
     * The mapped value of the result, computed on the executor.
     */
    public static <A, B> AsyncResult<B> transform(AsyncResult<A> result, ValueMapper<A, B> mapper, Executor executor) {
        return (AsyncResult<B>) result.thenApplyAsync(mapper::apply, executor);
    }
}
