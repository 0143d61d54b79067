package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;

public class MainActivityLauncher implements Runnable {

    public final LaunchHandler host;

    @Override
    public void run() {
        Activity activity = this.host.activity;
        activity.startActivity(new Intent(activity, ActivityMain.class));
        this.host.activity.finish();
    }

    public MainActivityLauncher(LaunchHandler host) {
        super();
        this.host = host;
    }
}
