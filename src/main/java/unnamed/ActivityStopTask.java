package unnamed;

import android.app.Activity;

/**
 * When it runs, reports the stop of the held activity to the owner's tracker.
 */
public final class ActivityStopTask extends AnalyticsClient.ActivityCallbackBase {
    public final Activity activity;
    public final AnalyticsClient.ActivityHost host;

    public ActivityStopTask(AnalyticsClient.ActivityHost activityHost, Activity activity) {
        // ActivityCallbackBase is an inner class of AnalyticsClient
        activityHost.owner.super(true);
        this.host = activityHost;
        this.activity = activity;
    }

    @Override
    public final void runOnService() {
        // timestamp is an inherited field. The activity is wrapped anew on every call.
        this.host.owner.measurementService.onActivityStopped(new ActivityWrapper<>(this.activity), timestamp);
    }
}
