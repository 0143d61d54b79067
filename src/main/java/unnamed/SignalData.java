package unnamed;

/**
 * Declares no methods; it types the results of SignalCallable.
 */
public interface SignalData {
}
