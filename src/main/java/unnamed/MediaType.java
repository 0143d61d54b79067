/*
 * An enum with no constants, so values() is empty and the predicate from verifier rejects every
 * number.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.IntPredicate;

public enum MediaType {
    ; // declares no values

    public final int value;

    MediaType(int value) {
        this.value = value;
    }

    public static IntPredicate verifier() {
        return number -> Arrays.stream(values()).anyMatch(type -> type.value == number);
    }
}
