/*
 * Lite message naming why an impression was blocked: a label and a Reason, both set through the
 * static setters.
 */
package unnamed;

public final class BlockReasonProto extends LiteMessage<BlockReasonProto, BlockReasonProto.Builder> {
    /**
     * Shared empty instance, handed to every new Builder.
     */
    public static final BlockReasonProto defaultInstance = new BlockReasonProto();
    /**
     * label is empty until setLabel is called; reason stays null until setReason is called.
     */
    public String label = "";
    public Reason reason;

    public static void setLabel(BlockReasonProto message, String label) {
        message.label = label;
    }

    public static void setReason(BlockReasonProto message, Reason reason) {
        message.reason = reason;
    }

    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke is 1-based, so value 1 picks the first entry of MethodToInvoke.all(). Any
        // operation other than the three below throws UnsupportedOperationException.
        switch (MethodToInvoke.all()[methodToInvoke - 1]) {
            case NEW_MUTABLE_INSTANCE: return new BlockReasonProto();
            case NEW_BUILDER: return new Builder();
            case GET_DEFAULT_INSTANCE: return defaultInstance;
            default: throw new UnsupportedOperationException();
        }
    }

    public enum Reason { BLOCKED_REASON_BACKGROUND }

    public static final class Builder extends LiteMessage.Builder<BlockReasonProto, Builder> {
        public Builder() {
            super(defaultInstance);
        }
    }
}
