/*
 * Launches the splash screen as the launcher would, with no network and an ad-config address where
 * nothing listens. setNetwork swaps the active network through ConnectivityManager's shadow, and
 * launch checks that the launcher intent targets ActivitySplash. The test follows the splash from
 * the settings dialog, through its no-internet notice, to starting ActivityMain once a
 * connectivity broadcast reports the network back.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.AppStartTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import unnamed.AdManager;
import unnamed.EditorAssets;

/**
 * The splash screen as the launcher starts it without network: it asks for the settings, and goes on
 * to the home screen once the network is back, even when nothing answers the ad config request.
 * (With network and the content server: AppStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    private Context context;

    /**
     * Clears the static AdManager.advertise before each test so a value left by an earlier test
     * can't change the start-up path.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdManager.advertise = null;
    }

    /**
     * Builds a Wi-Fi NetworkInfo in the connected or disconnected state and makes it the active
     * network that ConnectivityManager reports.
     */
    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Starts from the package's launch intent, so the test also checks that ActivitySplash is the
     * activity the launcher opens.
     */
    private ActivitySplash launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySplash.class, launcher).setup().get();
    }

    @Test
    public void withoutNetworkAsksForSettingsThenGoesOnWhenNetworkIsBack() throws Exception {
        // Nothing listens at the ad config's address: the refused request's error path goes on too.
        try (ServerSocket free = new ServerSocket(0)) {
            // The socket only finds a free port; closing it at the end of the try leaves that port
            // with no listener.
            EditorAssets.contentServerUrl = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        setNetwork(false);
        ActivitySplash splash = launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Settings", shadowOf(dialog).getTitle().toString());

        View notice = splash.findViewById(R.id.txt_internet);
        // The no-internet notice stays hidden while the dialog is up and appears only after its
        // negative button is pressed.
        assertEquals(View.GONE, notice.getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notice.getVisibility());
        // AppStartTest.awaitStarted returns null here, so no next activity is started while the
        // network is down.
        assertNull(awaitStarted(splash, 20));

        setNetwork(true);
        // Only the connectivity broadcast, sent after the network is restored, leads the splash to
        // start ActivityMain and hide the notice again.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent home = awaitStarted(splash, 200);
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        assertEquals(View.GONE, notice.getVisibility());
    }
}
