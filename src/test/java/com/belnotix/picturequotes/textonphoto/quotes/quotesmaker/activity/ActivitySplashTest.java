package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import java.io.File;
import java.time.Duration;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import contentserver.ContentServer;
import unnamed.AdManager;
import unnamed.EditorAssets;

/**
 * The splash screen as the launcher starts it: it waits for the network, asks the content server
 * for the ad config and goes on to the home screen, whether the server answers or not (nothing
 * answers at the settings' address in the test without network).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdManager.advertise = null;
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private ActivitySplash launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySplash.class, launcher).setup().get();
    }

    /** Runs the main thread, 100 ms a step, while the ad config request is on Volley's threads. */
    private Intent awaitStarted(ActivitySplash splash, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void withNetworkAsksTheContentServerAndGoesOnToHomeOnce() throws Exception {
        ContentServer server = new ContentServer(0, new File("stubs/content-server/data"));
        EditorAssets.selectedFont = "http://127.0.0.1:" + server.port() + "/";
        setNetwork(true);
        // Android keeps the last connectivity broadcast and replays it to each new receiver.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivitySplash splash = launch();

        Intent home = awaitStarted(splash, 100);
        assertNotNull(home);
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1", AdManager.advertise.getFlag());
        // Only one request went out, so the home screen opens only once.
        assertNull(awaitStarted(splash, 20));
        server.stop();
    }

    @Test
    public void withoutNetworkAsksForSettingsThenGoesOnWhenNetworkIsBack() throws Exception {
        setNetwork(false);
        ActivitySplash splash = launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Settings", shadowOf(dialog).getTitle().toString());

        View notice = splash.findViewById(R.id.txt_internet);
        assertEquals(View.GONE, notice.getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertNull(awaitStarted(splash, 20));

        setNetwork(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent home = awaitStarted(splash, 100);
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        assertEquals(View.GONE, notice.getVisibility());
    }
}
