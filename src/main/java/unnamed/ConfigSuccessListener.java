/*
 * Volley listener whose onResponse calls ActivitySplash.loadAdConfig on the activity given at
 * construction; Volley delivers this on the main thread by default.
 */
package unnamed;

import com.android.volley.Response;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivitySplash;

/**
 * The ad config request has answered: the splash screen fills the ad config and goes on.
 */
public class ConfigSuccessListener implements Response.Listener<String> {
    public final ActivitySplash activity;

    public ConfigSuccessListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loadAdConfig();
    }
}
