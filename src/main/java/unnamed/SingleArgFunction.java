package unnamed;

/**
 * Untyped function from one Object argument to an Object result.
 */
public interface SingleArgFunction {
    Object invoke(Object argument);
}
