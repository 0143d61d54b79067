package unnamed;

/**
 * Declares no methods; it types the executor that SharedExecutors provides.
 */
public interface TaskExecutor {
}
