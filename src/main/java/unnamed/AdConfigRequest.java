/*
 * Adds nothing to StringRequest but its own type, so ConfigSuccessListener and ConfigErrorListener
 * must be Volley's String listener and error listener types to compile.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;

/**
 * The splash screen's request for the ad configuration; the answer, or the failure, goes to the
 * listeners on the main thread.
 */
public class AdConfigRequest extends StringRequest {
    public AdConfigRequest(int method, String url, ConfigSuccessListener listener, ConfigErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
