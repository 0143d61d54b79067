package unnamed;

public class ReflectiveAdapterFactory {
    /**
     * A field bound by name, with whether it is written and read.
     */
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
