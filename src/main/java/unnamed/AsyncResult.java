/*
 * A CompletableFuture whose derived stages, such as those from thenApply, are AsyncResult
 * instances as well.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class AsyncResult<T> extends CompletableFuture<T> {
    @Override
    public <U> CompletableFuture<U> newIncompleteFuture() {
        return new AsyncResult<>();
    }
}
