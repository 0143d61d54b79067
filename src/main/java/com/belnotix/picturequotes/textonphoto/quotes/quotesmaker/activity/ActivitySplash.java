/*
 * Shows a full-screen splash and waits for connectivity reports from a NetworkReceiver. When the
 * network is available, it sends a POST request for the ad configuration through the application's
 * request queue, with this activity as the target of both result listeners. When it is
 * unavailable, it shows a dialog that offers the wireless settings screen. loadAdConfig fills
 * AdManager.advertise with fixed values and, one second later, runs MainActivityLauncher. The
 * receiver is registered in onCreate and released in onDestroy.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.QuoteApplication;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;

import unnamed.AdConfigRequest;
import unnamed.AdManager;
import unnamed.ConfigErrorListener;
import unnamed.ConfigSuccessListener;
import unnamed.EditorAssets;
import unnamed.MainActivityLauncher;
import unnamed.NetworkReceiver;
import unnamed.StringBuilders;

public class ActivitySplash extends AppCompatActivity implements NetworkReceiver.Listener {

    public static boolean isNetworkOn;
    public NetworkReceiver networkReceiver;
    public TextView internetText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        internetText = findViewById(R.id.txt_internet);

        // Adds this activity as a listener before checkNetwork so the first check can reach it.
        // The receiver is then registered to hear later connectivity changes.
        networkReceiver = new NetworkReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.checkNetwork(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both steps from onCreate. Without unregisterReceiver, the receiver would remain
        // registered to an activity that has been destroyed.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Builds the ad configuration from fixed values and string resources, with no network reply
     * involved. The flag "1" selects the Facebook interstitial in ActivitySubList, because only
     * "2" selects AdMob there.
     */
    public void loadAdConfig() {
        AdManager.advertise = new Advertise();
        AdManager.advertise.setFlag("1");
        AdManager.advertise.setFacebookBanner("YOUR_FACEBOOK_BANNER_PLACEMENT_ID");
        AdManager.advertise.setFacebookIntertial("YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        AdManager.advertise.setFacebookNative("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        AdManager.advertise.setFacebookSmall(" ");
        AdManager.advertise.setAdmobBanner(getResources().getString(R.string.banner_ad_unit_id));
        AdManager.advertise.setAdmobIntertial(getResources().getString(R.string.interstitial_ad_unit_id));
        AdManager.advertise.setAdmobNative(getResources().getString(R.string.native_ad_unit_id));
        AdManager.advertise.setIsAppUpdate("");
        AdManager.advertise.setIsShutDown("");
        AdManager.advertise.setNewAppLink("");
        AdManager.advertise.setNotifyUpdate("");

        // A Handler created here posts to this thread's looper, so the launcher runs on the main
        // thread after a 1000 ms delay.
        new Handler().postDelayed(new MainActivityLauncher(this), 1000);
    }

    @Override
    public void onNetworkAvailable() {
        // The request URL is EditorAssets.contentServerUrl followed by "ads/quotes_ad.php". Both
        // result listeners receive this activity.
        AdConfigRequest adConfigRequest = new AdConfigRequest(Request.Method.POST, StringBuilders.append(new StringBuilder(), EditorAssets.contentServerUrl, "ads/quotes_ad.php"), new ConfigSuccessListener(this), new ConfigErrorListener(this));

        // The request only goes into the queue here, and its result arrives later through
        // ConfigSuccessListener or ConfigErrorListener.
        QuoteApplication.getInstance().addToRequestQueue(adConfigRequest);
        // Hides the no-internet text in case an earlier Cancel in the dialog had shown it.
        internetText.setVisibility(View.GONE);
    }

    /**
     * Settings opens the system wireless settings. Cancel closes the dialog and shows the
     * no-internet text, and the screen then waits for the next connectivity report.
     */
    public void showNoInternetDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Internet Settings");
        builder.setMessage("Internet is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                internetText.setVisibility(View.VISIBLE);

            }
        });
        builder.show();
    }

    @Override
    public void onNetworkUnavailable() {
        showNoInternetDialog(this);
    }

}
