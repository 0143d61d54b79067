/*
 * Dialog button listener: it cancels the dialog it was pressed in, then passes the home screen
 * held by RateUsDialog to ActivityMain.exitApp. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;

/**
 * "Later": closes the dialog and leaves the home screen.
 */
public class RateUsNegativeListener implements DialogInterface.OnClickListener {
    public final RateUsDialog rateUsDialog;

    public RateUsNegativeListener(RateUsDialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled first, so the dialog is closed before exitApp runs.
        dialog.cancel();
        ActivityMain.exitApp(rateUsDialog.activity);
    }
}
