/*
 * Lite message for one blocked ad impression: a package name, an event type and a
 * BlockReasonProto. BlockedImpressionSender reads these fields when it logs.
 */
package unnamed;

public final class BlockedImpressionProto extends LiteMessage<BlockedImpressionProto, BlockedImpressionProto.Builder> {
    public static final BlockedImpressionProto defaultInstance = new BlockedImpressionProto();
    public String packageName = "";
    public EventType eventType;
    /**
     * Null until setBlockReason is called. BlockedImpressionSender.send dereferences it, so it
     * must be set before sending.
     */
    public BlockReasonProto blockReason;

    public static void setPackageName(BlockedImpressionProto message, String packageName) {
        message.packageName = packageName;
    }

    public static void setEventType(BlockedImpressionProto message, EventType eventType) {
        message.eventType = eventType;
    }

    public static void setBlockReason(BlockedImpressionProto message, BlockReasonProto.Builder reason) {
        // The builder is built here, so the message holds the built BlockReasonProto, not the
        // builder itself.
        message.blockReason = reason.build();
    }

    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // 1-based index into MethodToInvoke.all(). Any other operation throws
        // UnsupportedOperationException.
        switch (MethodToInvoke.all()[methodToInvoke - 1]) {
            case NEW_MUTABLE_INSTANCE: return new BlockedImpressionProto();
            case NEW_BUILDER: return new Builder();
            case GET_DEFAULT_INSTANCE: return defaultInstance;
            default: throw new UnsupportedOperationException();
        }
    }

    public enum EventType { BLOCKED_IMPRESSION }

    public static final class Builder extends LiteMessage.Builder<BlockedImpressionProto, Builder> {
        public Builder() {
            super(defaultInstance);
        }
    }
}
