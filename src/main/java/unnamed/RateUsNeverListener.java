/*
 * Handles the Never button of the RateUsDialog it holds. It writes the same "rating" flag as
 * RateUsPositiveListener, so either button stops the prompt for good.
 */
package unnamed;

import android.content.DialogInterface;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;

/**
 * "Never": stores "rating" as true, so back no longer asks, closes the dialog and leaves the home
 * screen.
 */
public class RateUsNeverListener implements DialogInterface.OnClickListener {
    public final RateUsDialog rateUsDialog;

    public RateUsNeverListener(RateUsDialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a check
        // made right after this already reads true.
        rateUsDialog.activity.ratingPrefs.edit().putBoolean("rating", true).apply();
        dialog.cancel();
        ActivityMain.exitApp(rateUsDialog.activity);
    }
}
