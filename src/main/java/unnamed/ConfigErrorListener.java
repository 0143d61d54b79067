/*
 * Volley error listener that calls ActivitySplash.loadAdConfig on any failed request, just as the
 * success path does, so the splash flow continues either way.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivitySplash;

/**
 * The ad config request has failed: the splash screen goes on all the same.
 */
public class ConfigErrorListener implements Response.ErrorListener {
    public final ActivitySplash activity;

    public ConfigErrorListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadAdConfig();
    }
}
