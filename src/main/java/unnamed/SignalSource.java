package unnamed;

/**
 * Source whose fetch returns an AsyncResult of T.
 */
public interface SignalSource<T> {
    AsyncResult<T> fetch();
}
