/*
 * Holds one value of type T, fixed at construction.
 */
package unnamed;

public class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
