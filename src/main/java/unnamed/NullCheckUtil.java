/*
 * areEqual treats two nulls as equal and never calls equals on null; throwParameterIsNull always
 * throws.
 */
package unnamed;

public final class NullCheckUtil {
    public static void throwParameterIsNull(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
