/*
 * Maps each LiteMessage.MethodToInvoke constant's ordinal to the fixed case number that
 * MediaMetadata.dynamicMethod switches on, so that switch does not depend on the enum's
 * declaration order.
 */
package unnamed;

public final class TypeSwitchMap {
    public static final int[] ordinalMap;

    static {
        // The array is sized from the constant count; any slot left unset stays 0, which no case
        // handles.
        ordinalMap = new int[LiteMessage.MethodToInvoke.all().length];

        try {
            // Each store has its own try, so a constant absent at run time skips only its own slot
            // and leaves the rest mapped.
            ordinalMap[LiteMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[LiteMessage.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[LiteMessage.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[LiteMessage.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[LiteMessage.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[LiteMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[LiteMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
