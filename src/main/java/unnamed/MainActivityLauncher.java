/*
 * Runnable that leaves the splash screen: it starts ActivityMain, then finishes the splash
 * activity so the back button does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivitySplash;

public class MainActivityLauncher implements Runnable {

    public final ActivitySplash host;

    @Override
    public void run() {
        this.host.startActivity(new Intent(this.host, ActivityMain.class));
        this.host.finish();
    }

    public MainActivityLauncher(ActivitySplash host) {
        super();
        this.host = host;
    }
}
