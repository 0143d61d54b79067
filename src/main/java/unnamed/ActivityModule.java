/*
 * Holds one ActivityFactory, set in the constructor and never reassigned.
 */
package unnamed;

public class ActivityModule {
    public final ActivityFactory activityFactory;

    public ActivityModule(ActivityFactory activityFactory) {
        this.activityFactory = activityFactory;
    }
}
