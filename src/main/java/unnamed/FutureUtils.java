/*
 * Maps an AsyncResult's value with mapper on the given executor. A failed input skips mapper and
 * fails the output.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FutureUtils {
    public static <A, B> AsyncResult<B> transform(AsyncResult<A> result, ValueMapper<A, B> mapper, Executor executor) {
        return (AsyncResult<B>) result.thenApplyAsync(mapper::apply, executor);
    }
}
