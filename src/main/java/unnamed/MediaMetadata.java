/*
 * Protocol-buffer-lite message with a byte payload, a format value and a repeated list of byte
 * items. Static setters record the optional fields they set as bits in zzdj. dynamicMethod answers
 * runtime requests, mapped through TypeSwitchMap, with new instances, builders, schema info, the
 * shared default instance or a lazily created parser.
 */
package unnamed;

public final class MediaMetadata extends LiteMessage<MediaMetadata, MediaMetadata.Builder> implements MessageContract {


    public static final MediaMetadata DEFAULT_INSTANCE = new MediaMetadata();
    public static volatile MessageParser<MediaMetadata> PARSER;
    // Field names are looked up by the message schema and must not change.
    public int zzdj;
    public int zzgx;
    public ByteValue zzkk;
    public ProtoList<ByteValue> zzlh;
    public int zzgy;

    public static void setPayload(MediaMetadata metadata, ByteValue value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Bit 1 of zzdj marks the payload as set; setFormat uses bit 4 for the format.
        metadata.zzdj |= 1;
        metadata.zzkk = value;

    }

    public static void setFormat(MediaMetadata metadata, FormatType format) {

        if (format == null) {

            throw new NullPointerException();
        }

        metadata.zzdj |= 4;
        metadata.zzgx = format.value;
    }

    public static void addItem(MediaMetadata metadata, ByteValue item) {
        if (item == null) {

            throw new NullPointerException();
        }
        // A list that reports itself not mutable, which may be shared with other instances, is
        // replaced by a mutable copy before the add.
        if (!((AbstractProtoList) metadata.zzlh).isMutable) {

            metadata.zzlh = LiteMessage.mutableCopy(metadata.zzlh);
        }
        metadata.zzlh.add(item);

    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke is shifted down by one and translated through TypeSwitchMap.ordinalMap. A
        // slot holding 0 falls to the default branch and throws UnsupportedOperationException.
        switch (TypeSwitchMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new MediaMetadata();
            case 2:
                return new MediaMetadata.Builder(null);
            case 3: {
                Object[] objects = {"", "", "", "", MediaType.verifier(), "", FormatType.verifier()};

                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile PARSER is re-read inside the class lock, so
                // concurrent first calls create and publish a single parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (MediaMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case 6:
                // Memoized initialization is always reported as 1, and the set request in case 7
                // is ignored.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }

    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order, so the map never receives null.
        LiteMessage.defaultInstanceMap.put(MediaMetadata.class, DEFAULT_INSTANCE);
    }

    public MediaMetadata() {
        zzkk = ByteValue.EMPTY;
        zzlh = (ProtoList<ByteValue>) (ProtoList) ProtoArrayList.EMPTY;
        zzgy = 1;
        zzgx = 1;
    }

    public static final class Builder extends LiteMessage.Builder<MediaMetadata, MediaMetadata.Builder> implements MessageContract {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(TypeSwitchMap typeSwitchMap) {
            super(MediaMetadata.DEFAULT_INSTANCE);
        }

    }
}
