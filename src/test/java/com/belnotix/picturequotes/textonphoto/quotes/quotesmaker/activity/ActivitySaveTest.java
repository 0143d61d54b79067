/*
 * Tests the save screen the editor opens. Before each test, a red 120-pixel canvas and an empty
 * 1:1 design are put in DataCache, as the editor would put them. Storage is granted unless a test
 * denies it, and files go under QuotesMaker on external storage. Saving a design completes later,
 * so the tests poll until ActivityCreateQuotes.pendingFolder matches the activity's fileName. The
 * last test runs the editor itself to check that it hands its canvas over through the same cache.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Backgrounds;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Frame;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.PutBitmap;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ViewsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.DataCache;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySaveTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ActivitySave activity;
    /**
     * The root of everything the screen writes; saved pictures are found by pattern because their
     * names carry a 14-digit number.
     */
    private final File quotesMaker = new File(Environment.getExternalStorageDirectory(), "QuotesMaker");

    /** What the editor's save button hands over: the drawn canvas and the design. */
    @Before
    public void openSaveScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // No design saved by an earlier test in the same second stands for this one's.
        ActivityCreateQuotes.pendingFolder = "";
        Bitmap canvas = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        canvas.eraseColor(Color.RED);
        PutBitmap putBitmap = new PutBitmap();
        putBitmap.setmBitmap(canvas);
        DataCache.getInstance().put(putBitmap);
        ViewsData design = new ViewsData();
        design.setAlViews(new ArrayList<>());
        Backgrounds background = new Backgrounds();
        // The 1:1 ratio makes the design square, which the thumbnail width check relies on.
        background.init("1:1", 1080);
        design.setmBackground(background);
        // Shape, mask and border are given empty Frames rather than left null.
        design.setmShape(new Frame());
        design.setmMask(new Frame());
        design.setmBorder(new Frame());
        DataCache.getInstance().put(design);
        // Built after both cache entries exist, since the screen reads its canvas and design from
        // DataCache.
        activity = Robolectric.buildActivity(ActivitySave.class).setup().get();
    }

    @Test
    public void saveWritesThePictureUnderQuotesMaker() {
        activity.findViewById(R.id.ll_save).performClick();

        // Exactly one quote file with 14 digits in its name; a width of 120 shows the canvas is
        // saved at its own size.
        File[] saved = quotesMaker.listFiles((dir, name) -> name.matches("quote\\d{14}\\.jpg"));
        assertEquals(1, saved.length);
        assertEquals(120, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAndSaveDesignWaitForTheStorageGrant() throws Exception {
        // Denied first, so both taps only ask for permission: code 300 for save and 301 for save
        // design, matching the results fed back below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        activity.findViewById(R.id.ll_save).performClick();
        activity.findViewById(R.id.ll_save_design_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing has been written yet, not even the QuotesMaker folder.
        assertFalse(quotesMaker.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Each result carries its own request code, so the grant for 300 writes only the picture,
        // and the design waits for 301.
        activity.onRequestPermissionsResult(300, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(1, quotesMaker.list((dir, name) -> name.endsWith(".jpg")).length);
        activity.onRequestPermissionsResult(301, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // The design save finishes later, so the check waits until pendingFolder is set to this
        // screen's fileName.
        OnlineDesignsTest.waitFor(() -> activity.fileName.equals(ActivityCreateQuotes.pendingFolder));
        assertTrue(new File(quotesMaker, "SavedQuotes/" + activity.fileName + "/quotedata.json").isFile());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProviderToAChooser() throws Exception {
        activity.findViewById(R.id.ll_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Passes over any other started intents, such as permission requests, until the chooser is
        // reached.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from the app's FileProvider rather than a file path; reading it back
        // through the content resolver proves it resolves to the saved JPEG.
        assertEquals("content", stream.getScheme());
        assertEquals("com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.fileprovider", stream.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            assertEquals(120, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void saveDesignWritesTheDesignFolderForTheEditor() throws Exception {
        activity.findViewById(R.id.ll_save_design_click).performClick();
        File folder = new File(quotesMaker, "SavedQuotes/" + activity.fileName);
        // Up to 500 rounds of 10 ms of real sleep plus a looper idle, about 5 s, for the design
        // save to report back.
        for (int i = 0; i < 500 && !activity.fileName.equals(ActivityCreateQuotes.pendingFolder); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.fileName, ActivityCreateQuotes.pendingFolder);
        assertTrue(new File(folder, "quotedata.json").isFile());
        // A half-size thumbnail of the 1:1 canvas on this screen.
        Bitmap thumbnail = BitmapFactory.decodeFile(new File(folder, AdManager.DESIGN_THUMBNAIL).getPath());
        assertEquals(activity.screenSize.x / 2, thumbnail.getWidth());
        assertEquals("Design saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorSaveButtonOpensThisScreenWithTheDrawnCanvas() {
        // Clears the canvas that setUp put in the cache, so the bitmap read after the tap can only
        // come from the editor.
        DataCache.getInstance().remove(PutBitmap.class);
        ActivityCreateQuotes editor = Robolectric.buildActivity(ActivityCreateQuotes.class).setup().get();
        editor.findViewById(R.id.tv_save_quote).performClick();

        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivitySave.class.getName(), started.getComponent().getClassName());
        Bitmap canvas = DataCache.getInstance().get(PutBitmap.class).getmBitmap();
        // Opens the save screen with the editor's own intent; the image shown must be the same
        // Bitmap object the editor cached.
        ActivitySave shown = Robolectric.buildActivity(ActivitySave.class, started).setup().get();
        assertEquals(canvas, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_quote)).getDrawable()).getBitmap());
    }
}
