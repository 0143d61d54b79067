/*
 * Exercises the editor's background panel and its shape, mask and border panels through clicks,
 * then reads the canvas back by drawing fl_root_view into a bitmap. Each test starts from an
 * editor built with a bare intent, with its background panel open. pickColor drives the shared
 * colour picker dialog, canvasPixel samples the drawn canvas and assertColor compares colours
 * within a small tolerance. Tests also check the editor's background record: in the cases shown,
 * type 0 is a solid colour, 1 an asset, 2 a cropped gallery picture, 3 a picture file from the
 * store or a downloaded folder, and 4 a gradient. Answers from other screens are fed in through
 * the shadow's receiveResult instead of running those screens.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCreateQuotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityReadyMadeCategory;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivitySavedQuotesTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.ColorPickerDialog;

/** The editor's background panel and the panels drawn over it, from a new design opened as the home screen's create card does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundPanelTest {
    /**
     * The controller is kept so a test can pause and resume this same editor.
     */
    private ActivityController<ActivityCreateQuotes> controller;
    private ActivityCreateQuotes editor;

    @Before
    public void openBackgroundPanel() {
        // The intent carries no extras, so the editor opens with no quote placed.
        controller = Robolectric.buildActivity(ActivityCreateQuotes.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateQuotes.class)).setup();
        editor = controller.get();
        // Tapping ll_background shows the panel that editor.backgroundControl holds.
        editor.findViewById(R.id.ll_background).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour of the drawn canvas at a fraction of its width and height. */
    private int canvasPixel(float x, float y) {
        // Idling first lets pending changes reach the views before they are drawn.
        idle();
        View canvasView = editor.findViewById(R.id.fl_root_view);
        Bitmap drawn = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(drawn));
        // The fractions are scaled by size minus one so that 0 and 1 hit the first and last pixel;
        // on a 720-wide canvas, 1f gives x 719 and 0.5f gives 359.
        return drawn.getPixel((int) (x * (drawn.getWidth() - 1)), (int) (y * (drawn.getHeight() - 1)));
    }

    private static void assertColor(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // The channel differences summed must stay under 24, about 8 per channel, to allow for
        // scaling and JPEG drift.
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual), diff < 24);
    }

    /** Opens the colour picker through the view, sets its sliders to the colour and confirms. */
    private void pickColor(View opener, int color) {
        opener.performClick();
        idle();
        // The picker is found by its tag in the editor's fragment manager; sliders 1 to 3 take
        // red, green and blue, and slider 0 is left as it is.
        ColorPickerDialog picker = (ColorPickerDialog) editor.getFragmentManager().findFragmentByTag("color-picker-dialog");
        picker.sliders[1].setProgress(Color.red(color));
        picker.sliders[2].setProgress(Color.green(color));
        picker.sliders[3].setProgress(Color.blue(color));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void anAssetBackgroundShowsOnTheCanvas() throws Exception {
        BackgroundControl panel = editor.backgroundControl;
        // The panel has one thumbnail per asset background file, in the array's order.
        assertEquals(unnamed.EditorAssets.backgroundFiles.length, panel.templatesListLayout.getChildCount());

        panel.templatesListLayout.getChildAt(4).performClick();

        Bitmap asset;
        // The expected colour comes from the asset itself, read at pixel (32, 32) and compared
        // with the canvas at 10 percent along each side.
        try (InputStream in = editor.getAssets().open("bg/" + unnamed.EditorAssets.backgroundFiles[4])) {
            asset = BitmapFactory.decodeStream(in);
        }
        assertColor(asset.getPixel(32, 32), canvasPixel(0.1f, 0.1f));
        assertEquals(1, editor.background.getTemplatetype());
        assertEquals(4, editor.background.getTemplateIndex());
    }

    @Test
    public void aSolidColourShowsOnTheCanvas() {
        // headOtherLayout reveals the section that holds the solid colour and gallery pickers.
        editor.backgroundControl.headOtherLayout.performClick();
        assertEquals(View.VISIBLE, editor.backgroundControl.otherLayout.getVisibility());

        pickColor(editor.backgroundControl.solidColorLayout, Color.rgb(200, 30, 60));

        assertColor(Color.rgb(200, 30, 60), canvasPixel(0.5f, 0.5f));
        assertEquals(0, editor.background.getTemplatetype());
    }

    @Test
    public void theOverlayColourCoversTheBackgroundAtItsOpacity() {
        BackgroundControl panel = editor.backgroundControl;
        panel.headCustomizeLayout.performClick();
        assertEquals(View.VISIBLE, panel.customizeLayout.getVisibility());
        assertEquals(View.GONE, panel.backgroundsLayout.getVisibility());

        pickColor(panel.overlayColorText, Color.rgb(0, 0, 200));
        panel.overlayOpacitySeekBar.setProgress(50);

        // The seek bar value is stored as set; blue (0, 0, 200) at 50 percent over white (255,
        // 255, 255) gives (127.5, 127.5, 227.5).
        assertEquals(50, editor.background.getOverlayOpacity());
        // Half of the white background and half of the blue overlay.
        assertColor(Color.rgb(127, 127, 227), canvasPixel(0.5f, 0.5f));
    }

    @Test
    public void aGradientOfTwoColoursRunsInTheChosenDirection() {
        editor.backgroundControl.gradientLayout.performClick();
        idle();
        GradientColorCombine gradient = editor.gradientPicker;
        // Each confirmed pick adds one colour to colorListLayout.
        pickColor(gradient.addColorLayout, Color.RED);
        pickColor(gradient.addColorLayout, Color.BLUE);
        assertEquals(2, gradient.colorListLayout.getChildCount());
        // The third direction, LEFT_RIGHT.
        gradient.gradientTypeSpinner.setSelection(2);
        idle();

        // Set applies the gradient and closes the gradient panel.
        gradient.setButton.performClick();

        assertEquals(4, editor.background.getTemplatetype());
        assertEquals(2, editor.background.getGradientOrientationIndex());
        // The colours are stored as their int values joined by a comma, in the order they were
        // added, and LEFT_RIGHT puts the first at the left edge and the second at the right.
        assertEquals(Color.RED + "," + Color.BLUE, editor.background.getGradientColors());
        assertColor(Color.RED, canvasPixel(0f, 0.5f));
        assertColor(Color.BLUE, canvasPixel(1f, 0.5f));
        assertEquals(View.GONE, editor.gradientLayout.getVisibility());
    }

    @Test
    public void aGradientNeedsTwoColours() {
        editor.backgroundControl.gradientLayout.performClick();
        idle();
        GradientColorCombine gradient = editor.gradientPicker;
        pickColor(gradient.addColorLayout, Color.RED);
        pickColor(gradient.addColorLayout, Color.BLUE);
        // The remove mark of the first colour leaves only blue.
        gradient.colorListLayout.getChildAt(0).findViewById(R.id.rl_remove_color).performClick();
        // With one colour left, the notes text shows.
        assertEquals(View.VISIBLE, gradient.notesLayout.getVisibility());
        int before = canvasPixel(0.5f, 0.5f);

        // Set with fewer than two colours shows the gradient_color toast and leaves the
        // background, its type and the open panel as they were.
        gradient.setButton.performClick();

        assertEquals(editor.getString(R.string.gradient_color), ShadowToast.getTextOfLatestToast());
        assertNotEquals(4, editor.background.getTemplatetype());
        assertEquals(View.VISIBLE, editor.gradientLayout.getVisibility());
        assertEquals(before, canvasPixel(0.5f, 0.5f));
    }

    @Test
    public void blurSoftensAnEdgeOfTheBackground() {
        editor.backgroundControl.gradientLayout.performClick();
        idle();
        pickColor(editor.gradientPicker.addColorLayout, Color.BLACK);
        pickColor(editor.gradientPicker.addColorLayout, Color.WHITE);
        // A black then white gradient is set, and the top-edge colour is sampled before any blur.
        editor.gradientPicker.setButton.performClick();
        int top = canvasPixel(0.5f, 0f);

        SeekBar blur = editor.backgroundControl.blurSeekBar;
        blur.setProgress(100);
        // onStopTrackingTouch is called by hand, as releasing the thumb would call it, after the
        // progress is set to 100.
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);

        assertTrue(editor.background.isBlur());
        // The top line now mixes in the lighter lines below it.
        assertTrue(Color.red(canvasPixel(0.5f, 0f)) > Color.red(top) + 2);
    }

    @Test
    public void theStoreOpensTheCatalogueAndItsChoiceBecomesTheBackground() throws Exception {
        editor.backgroundControl.storeLayout.performClick();

        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The store is ActivityReadyMadeCategory, started for a result under request code 2001.
        assertEquals(ActivityReadyMadeCategory.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2001, started.requestCode);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.jpg");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(20, 160, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The store's answer is built here with a bgpath extra naming a JPEG written above; the
        // editor loads that file as type 3 and keeps its path.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("bgpath", picture.getPath()));

        assertEquals(3, editor.background.getTemplatetype());
        assertEquals(picture.getPath(), editor.background.getTemplatePath());
        assertColor(Color.rgb(20, 160, 40), canvasPixel(0.5f, 0.5f));
    }

    @Test
    public void downloadedFoldersComeFirstAndTheirPicturesApply() throws Exception {
        // A folder under external storage at QuotesMaker/Backgrounds/ with one picture in it, as a
        // finished download would leave.
        File folder = new File(Environment.getExternalStorageDirectory(), "QuotesMaker/Backgrounds/Nature");
        folder.mkdirs();
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.rgb(30, 60, 200));
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Nature_1.jpg"))) {
            blue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // As after a download in the store: the editor rebuilds the panel when it resumes.
        ActivityCreateQuotes.needsBackgroundReload = true;
        // needsBackgroundReload is static and must be set before the resume; pausing and resuming
        // the same controller rebuilds the panel, with the folder added as the first thumbnail.
        controller.pause().resume();
        BackgroundControl panel = editor.backgroundControl;
        assertEquals(unnamed.EditorAssets.backgroundFiles.length + 1, panel.templatesListLayout.getChildCount());

        // The folder thumbnail opens folderImagesLayout with its pictures; tapping one applies it
        // as a type 3 file background, and backLayout closes the list.
        panel.templatesListLayout.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, panel.folderImagesLayout.getVisibility());
        panel.folderTemplatesLayout.getChildAt(0).performClick();

        assertEquals(3, editor.background.getTemplatetype());
        assertColor(Color.rgb(30, 60, 200), canvasPixel(0.5f, 0.5f));
        panel.backLayout.performClick();
        assertEquals(View.GONE, panel.folderImagesLayout.getVisibility());
    }

    @Test
    public void aGalleryPictureIsCroppedThenShown() throws Exception {
        editor.backgroundControl.headOtherLayout.performClick();
        editor.backgroundControl.pickImageLayout.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Picking from the gallery starts request code 2, whose answer is the picture's file Uri.
        assertEquals(2, pick.requestCode);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap yellow = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.rgb(230, 200, 20));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            yellow.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // On that answer, the editor starts the crop screen under request code 4 rather than
        // showing the picture.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(4, crop.requestCode);
        // The cropper writes its result to the editor's temp file and answers request 4.
        try (FileOutputStream out = new FileOutputStream(editor.tempPhotoFile)) {
            yellow.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // An empty RESULT_OK intent is enough here; the editor reads the cropped picture from
        // tempPhotoFile and shows it as type 2.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        assertEquals(2, editor.background.getTemplatetype());
        assertColor(Color.rgb(230, 200, 20), canvasPixel(0.5f, 0.5f));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void shapeMaskAndBorderTabsDrawOverTheCanvasAndASavedShapeReopens() throws Exception {
        RecyclerView tabs = editor.findViewById(R.id.rvMenuList);
        // Each pair gives a tab's index in the rvMenuList row and the panel that tab opens.
        int[][] tabAndPanel = {{3, R.id.rl_manage_shape}, {4, R.id.rl_manage_masks}, {5, R.id.rl_manage_borders}};
        // The same steps run in the shape, mask and border panels, which share the ids for the
        // switch, shape list, colour and opacity controls.
        for (int[] part : tabAndPanel) {
            tabs.getChildAt(part[0]).performClick();
            idle();
            View panel = editor.findViewById(part[1]);
            assertEquals(View.VISIBLE, panel.getVisibility());
            Switch show = panel.findViewById(R.id.sw_shape);
            // The switch shows the layer, and shape 1 is then chosen; the canvas centre is sampled
            // under it.
            show.setChecked(true);
            ((ViewGroup) panel.findViewById(R.id.llShapeList)).getChildAt(1).performClick();
            // The picture shows in the frame's colour, black at first.
            assertColor(Color.BLACK, canvasPixel(0.5f, 0.5f));
            pickColor(panel.findViewById(R.id.iv_color_filter), Color.rgb(200, 30, 60));
            assertColor(Color.rgb(200, 30, 60), canvasPixel(0.5f, 0.5f));
            ((SeekBar) panel.findViewById(R.id.sb_opacity)).setProgress(50);
            // Colour (200, 30, 60) at opacity 50 over white gives (227.5, 142.5, 157.5).
            assertColor(Color.rgb(227, 142, 157), canvasPixel(0.5f, 0.5f));
            show.setChecked(false);
            // With the layer switched off, the centre shows the white background again.
            assertColor(Color.WHITE, canvasPixel(0.5f, 0.5f));
        }

        // Back on the shape tab, switching the layer on again brings back the colour and opacity
        // it kept from the loop.
        tabs.getChildAt(3).performClick();
        ((Switch) editor.findViewById(R.id.rl_manage_shape).findViewById(R.id.sw_shape)).setChecked(true);
        // The editor field is replaced by the reopened editor, so canvasPixel samples the reloaded
        // design, which must show the shape in the same colour.
        editor = ActivitySavedQuotesTest.saveDesignAndReopen(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_shapes).getVisibility());
        assertColor(Color.rgb(227, 142, 157), canvasPixel(0.5f, 0.5f));
    }
}
