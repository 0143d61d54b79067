package unnamed;

/**
 * Maps one value of type A to a value of type B.
 */
public interface ValueMapper<A, B> {
    B apply(A value);
}
