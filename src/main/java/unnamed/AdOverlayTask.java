/*
 * Creates an ad overlay for one activity in one of three ways. On a client API the activity is
 * wrapped and passed to createAdOverlay, and remotely the registry's overlay creator builds it.
 * The fallback only records an "ad_overlay" call and returns null.
 */
package unnamed;

import android.app.Activity;

public final class AdOverlayTask extends ClientCallTask {
    public final ClientApiRegistry registry;
    public final Activity activity;

    public AdOverlayTask(ClientApiRegistry registry, Activity activity) {
        this.registry = registry;
        this.activity = activity;
    }

    @Override
    public final Object runFallback() {
        ClientApiRegistry.recordCall(this.activity, "ad_overlay");
        return null;
    }

    @Override
    public final Object runOnClient(ClientApi clientApi) {
        return clientApi.createAdOverlay(new ActivityWrapper<>(this.activity));
    }

    @Override
    public final Object runRemote() {
        return this.registry.overlayCreator.create(this.activity);
    }
}
