package unnamed;

import android.content.DialogInterface;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;

/**
 * "Never": stores "ratingsave" as false, closes the dialog and leaves the home screen.
 */
public class RateUsNeverListener implements DialogInterface.OnClickListener {
    public final RateUsDialog rateUsDialog;

    public RateUsNeverListener(RateUsDialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rateUsDialog.activity.ratingPrefs.edit().putBoolean("ratingsave", false).apply();
        dialog.cancel();
        ActivityMain.showExitAd(rateUsDialog.activity);
    }
}
