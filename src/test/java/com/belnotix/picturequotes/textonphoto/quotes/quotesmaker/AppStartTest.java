/*
 * Boots the real launch path against a local content server and checks the handover from the
 * splash to the home screen. The test writes the server's address into EditorAssets and clears
 * AdManager.advertise before launch, so the splash must fetch the ad config itself. awaitStarted
 * then pumps the main looper until the splash starts its next activity, and show renders each
 * screen to a PNG. The server is stopped only after a second, shorter wait proves that no further
 * start follows.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import contentserver.ContentServer;
import unnamed.AdManager;
import unnamed.EditorAssets;

/**
 * Starts the app as Android does: the content server stand-in first, then the manifest's launcher
 * intent. The splash asks the server for the ad config and hands over to the home screen, once;
 * each screen shown is saved as a PNG under target/screens/ and the activity in front is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherStartsTheSplashWhichOpensTheHomeScreen() throws Exception {
        // Port 0 lets the server take a free port, which port() reads back; the files it serves
        // come from the stubs data folder.
        ContentServer server = new ContentServer(0, new File("stubs/content-server/data"));
        String address = "http://127.0.0.1:" + server.port() + "/";
        // Both URLs are set before the launch so the app's requests go to this server; the API URL
        // is the base address plus api/.
        EditorAssets.contentServerUrl = address;
        EditorAssets.contentServerApiUrl = address + "api/";
        // Cleared so that the flag check further down can only pass if the splash filled it from
        // the server's reply.
        AdManager.advertise = null;

        Context context = RuntimeEnvironment.getApplication();
        // Android keeps the last connectivity broadcast and replays it to each new receiver.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The launcher activity is looked up through the package manager rather than named, so the
        // test follows whatever the manifest declares.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        show(splash, "1-splash");

        // Up to 200 steps: 20 s of looper time and 10 s of real sleep for the network reply to
        // arrive.
        Intent next = awaitStarted(splash, 200);
        assertNotNull("the splash did not hand over", next);
        assertTrue(splash.isFinishing());
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // The server's ad config is in, and only one request went out, so home opens only once.
        assertEquals("1", AdManager.advertise.getFlag());
        // A second wait of 20 steps (2 s of looper time) must start nothing, which catches a
        // duplicate handover.
        assertNull(awaitStarted(splash, 20));
        server.stop();

        // The home screen is built from the intent the splash started, so any extras it carries
        // reach ActivityMain.
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        show(home, "2-home");
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_create_quote).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_quotes_category_list).getVisibility());
    }

    /** Runs the main thread, 100 ms a step, while the ad config request is on Volley's threads. */
    public static Intent awaitStarted(Activity splash, int steps) throws InterruptedException {
        // Each step advances the paused main looper by 100 ms, running posted and delayed work,
        // then sleeps 50 ms of real time so the worker threads can deliver their reply.
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the recorded intent, so a later call only sees
            // starts made after this one.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("In front: " + activity.getClass().getName() + " (screen saved to " + file + ")");
    }
}
