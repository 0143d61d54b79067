package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result that arrives later. Its derived results are AsyncResults too.
 */
public class AsyncResult<T> extends CompletableFuture<T> {
    @Override
    public <U> CompletableFuture<U> newIncompleteFuture() {
        return new AsyncResult<>();
    }
}
