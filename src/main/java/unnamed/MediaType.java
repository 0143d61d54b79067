package unnamed;

import java.util.Arrays;
import java.util.function.IntPredicate;

public enum MediaType {
    ; // its values are not in this source

    public final int value;

    MediaType(int value) {
        this.value = value;
    }

    public static IntPredicate verifier() {
        return number -> Arrays.stream(values()).anyMatch(type -> type.value == number);
    }
}
