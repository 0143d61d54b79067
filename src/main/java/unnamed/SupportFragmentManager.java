/*
 * Keeps the given activity in a final field for the manager's lifetime.
 */
package unnamed;

import android.app.Activity;

/**
 * Fragment manager of an activity: holds the activity that its fragments are attached to.
 */
public class SupportFragmentManager {
    public final Activity activity;

    public SupportFragmentManager(Activity activity) {
        this.activity = activity;
    }
}
