/*
 * Creates an ad overlay for an activity passed in an ObjectWrapper.
 */
package unnamed;

public interface ClientApi {
    Object createAdOverlay(ObjectWrapper activity);
}
