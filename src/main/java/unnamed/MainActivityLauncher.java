package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivitySplash;

public class MainActivityLauncher implements Runnable {

    public final ActivitySplash host;

    @Override
    public void run() {
        Activity activity = this.host;
        activity.startActivity(new Intent(activity, ActivityMain.class));
        this.host.finish();
    }

    public MainActivityLauncher(ActivitySplash host) {
        super();
        this.host = host;
    }
}
