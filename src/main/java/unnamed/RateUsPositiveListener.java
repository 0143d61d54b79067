/*
 * Handles the rate dialog's positive button for the RateUsDialog it holds. It launches the store
 * first, then stores the flag, then closes the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate now": opens the app's store page (the web page when no store app is there) and
 * remembers that the user rated, so Back no longer asks.
 */
public class RateUsPositiveListener implements DialogInterface.OnClickListener {
    public final RateUsDialog rateUsDialog;

    public RateUsPositiveListener(RateUsDialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = rateUsDialog.activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NO_HISTORY keeps the store page off the back stack. MULTIPLE_TASK with NEW_DOCUMENT
        // opens it in its own task, so returning leads back to this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            rateUsDialog.activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            rateUsDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
        // The flag is stored once a launch returns, even if the user never submits a rating.
        rateUsDialog.activity.ratingPrefs.edit().putBoolean("rating", true).apply();
        dialog.cancel();
    }
}
