/*
 * Covers the saved-designs flow: AdManager.saveDesign writes a design folder,
 * AdManager.parseViewsData reads it back, ActivitySavedQuotes lists it, and ActivityCreateQuotes
 * reopens and updates it. Each test builds the same design() and saves it under the fixed FOLDER
 * name before exercising one step. The tap on a list item hands issave and folder extras to the
 * editor; the last test passes those same extras directly. The static saveDesignAndReopen chains
 * the editor, ActivitySave and the list, so other tests can round-trip their own designs.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Backgrounds;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Frame;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ViewsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySavedQuotesTest {
    /**
     * The folder name under SavedQuotes that every test saves to, that the list reports back and
     * that the editor reopens.
     */
    private static final String FOLDER = "20260101120000";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Resolved when the test instance is built, so each test can check the folder's files or its
     * absence after saving or deleting.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "QuotesMaker/SavedQuotes/" + FOLDER);

    /** A design as the editor holds it: a styled text, an image and a gradient background. */
    private ViewsData design() throws Exception {
        Views text = new Views();
        text.setType(0);
        text.setText("Stay kind");
        text.setTextcolor(Color.BLUE);
        text.setTextsize(30);
        text.setRlx(40);
        text.setRlwidth(300);
        text.setShadow(true);
        text.setShadowColor(Color.GRAY);
        text.setIsBold(1);
        // Uses the first font found in the app's fonts assets; with no fonts there, indexing the
        // empty array throws.
        text.setTextstyleindex(context.getAssets().list("fonts")[0]);
        // Type 1 marks an image item, as type 0 marks the text above; the 20-pixel width and
        // opacity 70 are checked after parsing.
        Views image = new Views();
        image.setType(1);
        image.setImagebitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        image.setOpacity(70);
        Backgrounds background = new Backgrounds();
        // Sets the "4:5" ratio that getRatio must return after the round trip.
        background.init("4:5", 1080);
        background.setTemplatetype(4);
        // The gradient is kept as one comma-separated string and must come back as the identical
        // string.
        background.setGradientColors("-65536,-16776961");
        background.setGradientOrientationIndex(2);
        ViewsData design = new ViewsData();
        design.setAlViews(new ArrayList<>(Arrays.asList(text, image)));
        design.setmBackground(background);
        Frame shape = new Frame();
        // The shape frame is enabled so that isEnable can be checked after parsing; mask and
        // border stay as plain new frames.
        shape.initShape(1f);
        shape.setEnable(true);
        design.setmShape(shape);
        design.setmMask(new Frame());
        design.setmBorder(new Frame());
        return design;
    }

    /**
     * Opens the list with a title extra and drains the looper so the grid is bound before a test
     * reads its children.
     */
    private ActivitySavedQuotes openList() {
        Intent intent = new Intent(context, ActivitySavedQuotes.class).putExtra("title", "Saved Quotes");
        ActivitySavedQuotes activity = Robolectric.buildActivity(ActivitySavedQuotes.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Editor Save, then "save design" on the save screen, then a tap on it in Saved Quotes. */
    public static ActivityCreateQuotes saveDesignAndReopen(ActivityCreateQuotes editor) throws InterruptedException {
        // Granted on the home screen, before the editor opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Save on the editor starts ActivitySave, which is then built from the intent the editor
        // tried to start.
        editor.findViewById(R.id.tv_save_quote).performClick();
        ActivitySave save = Robolectric.buildActivity(ActivitySave.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        save.findViewById(R.id.ll_save_design_click).performClick();
        // Blocks until the save screen's fileName equals the editor's static pendingFolder, so the
        // list built next can see the saved folder.
        OnlineDesignsTest.waitFor(() -> save.fileName.equals(ActivityCreateQuotes.pendingFolder));
        // The list is built with an empty intent, without the title extra, and its first grid
        // child is taken as the design just saved.
        ActivitySavedQuotes list = Robolectric.buildActivity(ActivitySavedQuotes.class, new Intent()).setup().get();
        ((ViewGroup) list.findViewById(R.id.rv_saved_quotes_list)).getChildAt(0).performClick();
        // The editor is rebuilt from the intent the list started, and the looper is drained so the
        // saved items are laid out before returning.
        ActivityCreateQuotes reopened = Robolectric.buildActivity(ActivityCreateQuotes.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return reopened;
    }

    @Test
    public void savedDesignKeepsItsTextImageAndGradient() throws Exception {
        AdManager.saveDesign(design(), FOLDER, Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888));
        // saveDesign writes quotedata.json into the folder, and the test reads it raw so parsing
        // starts from exactly what was stored.
        String json = new String(Files.readAllBytes(new File(folder, "quotedata.json").toPath()));

        // The parse is given the JSON text itself, together with the same scale factor used for
        // the shape.
        ViewsData parsed = AdManager.parseViewsData(context, json, 1f);
        Views text = parsed.getAlViews().get(0);
        assertEquals("Stay kind", text.getText());
        assertEquals(Color.BLUE, text.getTextcolor());
        assertEquals(30, text.getTextsize());
        assertEquals(40f, text.getRlx(), 0f);
        assertTrue(text.isShadow());
        assertEquals(Color.GRAY, text.getShadowColor());
        assertEquals(1, text.getIsBold());
        assertNotNull(text.getTextstyle());
        Views image = parsed.getAlViews().get(1);
        // The image comes back as a bitmap of the width it was saved with, so the pixels travel
        // inside the JSON.
        assertEquals(20, image.getImagebitmap().getWidth());
        assertEquals(70, image.getOpacity());
        assertEquals(4, parsed.getmBackground().getTemplatetype());
        assertEquals("-65536,-16776961", parsed.getmBackground().getGradientColors());
        assertEquals(2, parsed.getmBackground().getGradientOrientationIndex());
        assertEquals("4:5", parsed.getmBackground().getRatio());
        assertTrue(parsed.getmShape().isEnable());
        // The editor passes the file path itself when the file can't be read.
        assertNull(AdManager.parseViewsData(context, new File(folder, "missing/quotedata.json").getPath(), 1f).getAlViews());
    }

    @Test
    public void listShowsTheSavedDesignAndATapReopensItInTheEditor() throws Exception {
        // The 54×54 bitmap passed here is the thumbnail the list shows, which is why its width is
        // awaited below.
        AdManager.saveDesign(design(), FOLDER, Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888));
        ActivitySavedQuotes activity = openList();

        ViewGroup grid = activity.findViewById(R.id.rv_saved_quotes_list);
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_quotes_note).getVisibility());
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.iv_saved_thumb);
        // The thumbnail is loaded after binding; the loop sleeps and drains the looper until its
        // bitmap is 54 pixels wide, for at most 500 rounds.
        for (int i = 0; i < 500 && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() != 54; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(54, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

        grid.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCreateQuotes.class.getName(), started.getComponent().getClassName());
        // These two extras are what the editor reads to reopen a design, the same ones the last
        // test passes by hand.
        assertEquals(1, started.getIntExtra("issave", 0));
        assertEquals(FOLDER, started.getStringExtra("folder"));
    }

    @Test
    public void deleteRemovesTheFolderAndTheNoteOpensANewDesign() throws Exception {
        AdManager.saveDesign(design(), FOLDER, Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888));
        ActivitySavedQuotes activity = openList();
        ViewGroup grid = activity.findViewById(R.id.rv_saved_quotes_list);

        // Here delete takes effect without any dialog button being pressed; draining the looper is
        // enough for the folder to vanish.
        grid.getChildAt(0).findViewById(R.id.tv_saved_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(folder.exists());
        assertEquals(0, grid.getChildCount());
        View note = activity.findViewById(R.id.ll_no_quotes_note);
        assertEquals(View.VISIBLE, note.getVisibility());

        // The empty-list note doubles as a shortcut that starts the editor for a new design.
        note.performClick();
        assertEquals(ActivityCreateQuotes.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reopenedDesignShowsItsItemsUpdatesInPlaceAndAsksOnLeaving() throws Exception {
        AdManager.saveDesign(design(), FOLDER, Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888));
        // Opens the editor directly with the extras the list would send, skipping the list.
        Intent intent = new Intent(context, ActivityCreateQuotes.class).putExtra("issave", 1).putExtra("folder", FOLDER);
        ActivityCreateQuotes editor = Robolectric.buildActivity(ActivityCreateQuotes.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stay kind", editor.viewItems.get(0).getTv().getText().toString());
        // The item's content sits inset in its box, as in a new item, so the box keeps its size.
        int inset = (int) editor.getResources().getDimension(R.dimen._10sdp);
        RelativeLayout box = editor.viewItems.get(0).getRl();
        assertEquals(inset, box.getChildAt(0).getLeft());
        assertEquals(box.getWidth() - inset, box.getChildAt(0).getRight());
        assertEquals(View.VISIBLE, editor.viewItems.get(1).getRl().getVisibility());
        assertEquals(4, editor.background.getTemplatetype());

        File json = new File(folder, "quotedata.json");
        // The saved JSON is deleted first, so its presence afterwards proves the update rewrote
        // it.
        json.delete();
        // A tap selects the text; the update draws the canvas without its handles.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, inset, inset, 0));
        assertEquals(View.VISIBLE, editor.viewItems.get(0).getImgZoom().getVisibility());
        editor.findViewById(R.id.ll_update_design).performClick();
        assertEquals(View.INVISIBLE, editor.viewItems.get(0).getImgZoom().getVisibility());
        // Waits for the "Design updated" toast, sleeping and draining the looper for up to 500
        // rounds, before checking the files.
        for (int i = 0; i < 500 && !"Design updated".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(json.isFile());
        // SavedQuotes still holds a single folder, so the update wrote into the existing folder
        // instead of adding a new one.
        assertEquals(1, folder.getParentFile().list().length);

        // Going back opens a dialog; its negative button finishes the editor with RESULT_OK.
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
