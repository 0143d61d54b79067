/*
 * EMPTY is shared, and is marked not mutable once, when the class loads.
 */
package unnamed;

public final class ProtoArrayList<E> extends AbstractProtoList<E> {
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>();

    static {
        EMPTY.isMutable = false;
    }
}
