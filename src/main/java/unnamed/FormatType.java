package unnamed;

import java.util.Arrays;
import java.util.function.IntPredicate;

public enum FormatType {
    ; // its values are not in this source

    public final int value;

    FormatType(int value) {
        this.value = value;
    }

    public static IntPredicate verifier() {
        return number -> Arrays.stream(values()).anyMatch(type -> type.value == number);
    }
}
