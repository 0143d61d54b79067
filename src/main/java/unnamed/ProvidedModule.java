/*
 * Empty interface; implementing classes carry the type alone.
 */
package unnamed;

public interface ProvidedModule {
}
