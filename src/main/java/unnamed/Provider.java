package unnamed;

/**
 * Hands out an instance of T on each get. Raw uses hand out Object.
 */
public interface Provider<T> {
    T get();
}
