/*
 * An empty interface with no methods or constants declared in it.
 */
package unnamed;

public interface AppModule {
}
