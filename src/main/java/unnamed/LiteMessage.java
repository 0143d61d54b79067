/*
 * Base for messages whose subclass implements a single int-dispatched dynamicMethod; the final
 * helpers here turn MethodToInvoke values into those calls. Builder keeps one instance, hands that
 * same object out on build, and swaps in a copy before the next write. defaultInstanceMap is one
 * map from class to message, shared by all threads through ConcurrentHashMap.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A message whose own work (new instance, builder, default instance, parser) is done by
 * dynamicMethod, called with the ordinal of a MethodToInvoke plus 1.
 */
public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteMessage.Builder<M, B>> implements Cloneable {
    public static final Map<Class<?>, LiteMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

    public final Object dynamicMethod(MethodToInvoke method) {
        // Codes are one past the ordinal: GET_MEMOIZED_IS_INITIALIZED is sent as 1, NEW_BUILDER as
        // 5 and GET_PARSER as 7, with both extra arguments null.
        return dynamicMethod(method.ordinal() + 1, null, null);
    }

    public final B createBuilder() {
        return (B) dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    public final M copy() {
        try {
            // Object.clone gives a shallow copy, so every field, lists included, is shared with
            // the original. The class implements Cloneable, so the checked exception is only
            // turned into an AssertionError.
            return (M) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        // The copy is a new ProtoArrayList, never the source itself, so edits to it leave the
        // source unchanged.
        ProtoArrayList<E> copy = new ProtoArrayList<>();
        copy.addAll(list);
        return copy;
    }

    public enum MethodToInvoke {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE,
        NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER;

        public static MethodToInvoke[] all() {
            return values();
        }
    }

    public static class DefaultParser<T> implements MessageParser<T> {
        public final T defaultInstance;

        public DefaultParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /**
     * Writes go to the builder's own instance; after build, the next write goes to a copy.
     */
    public static class Builder<M extends LiteMessage<M, B>, B extends Builder<M, B>> {
        public M instance;
        public boolean built;

        /**
         * The builder starts from a fresh instance asked of the default instance, never from the
         * default itself.
         */
        public Builder(M defaultInstance) {
            instance = (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        }

        /**
         * Call before each write. After build the caller shares instance, so the first write then
         * moves the builder onto a copy; for example, build, set and build again returns two
         * distinct objects.
         */
        public final void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        /**
         * No copy is made here. The flag defers copying to the next copyOnWrite, so a build with
         * no later writes costs nothing.
         */
        public final M build() {
            built = true;
            return instance;
        }
    }
}
