/*
 * Holds the home screen for the dialog's button listeners, which read activity from it.
 */
package unnamed;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;

/**
 * The home screen whose rate-us dialog the RateUs* button listeners act on.
 */
public class RateUsDialog {
    public final ActivityMain activity;

    public RateUsDialog(ActivityMain activity) {
        this.activity = activity;
    }
}
