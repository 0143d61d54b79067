/*
 * A process-wide map from a class to one object of that class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next: one value per class, kept until it is replaced or
 * removed.
 */
public class DataCache {
    private static final DataCache instance = new DataCache();
    private final Map<Class<?>, Object> values = new HashMap<>();

    public static DataCache getInstance() {
        return instance;
    }

    public void put(Object value) {
        // Keyed by the runtime class, so a subclass value is not found by get(superclass), and
        // put(null) throws NullPointerException.
        values.put(value.getClass(), value);
    }

    public <T> T get(Class<T> type) {
        // Returns null when nothing was put for that class.
        return type.cast(values.get(type));
    }

    public void remove(Class<?> type) {
        values.remove(type);
    }
}
