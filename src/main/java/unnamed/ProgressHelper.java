/*
 * Builds, but does not show, a dialog whose only content is a ProgressBar. The back key cannot
 * close it, so callers must dismiss it themselves.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A small, non-cancelable busy dialog that screens show while they save or load.
 */
public class ProgressHelper {
    public Dialog dialog;

    public ProgressHelper(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
    }
}
