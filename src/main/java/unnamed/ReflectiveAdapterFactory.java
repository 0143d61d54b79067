/*
 * Holds FieldBinding, an immutable record of a field name with serialized and deserialized flags
 * fixed at construction.
 */
package unnamed;

public class ReflectiveAdapterFactory {
    public static class FieldBinding {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public FieldBinding(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }
}
