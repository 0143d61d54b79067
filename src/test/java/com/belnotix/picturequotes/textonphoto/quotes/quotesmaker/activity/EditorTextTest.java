/*
 * Opens a fresh editor for every test, as the home screen's create card does, and drives it
 * through its own controls. Those controls are the add-text dialog, the text panel's buttons and
 * seek bars, synthetic touches, the ratio menu and a font picked through a content provider.
 * Results are read back from the editor's viewItems list of Views records and from the on-screen
 * views. After each action the helpers advance the main looper by 50 ms, so posted work and short
 * delays finish before the assertions run.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CustomTextView;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import unnamed.ColorPickerDialog;
import unnamed.EditorAssets;

/** A new design opened from home: its canvas and tabs, text items and their styling, touch, ratio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {
    /**
     * Kept alongside the activity so the font-import test can pause and resume the same editor.
     */
    private ActivityController<ActivityCreateQuotes> controller;
    private ActivityCreateQuotes editor;

    @Before
    public void openEditor() {
        // The home screen's create card starts the editor with no extras.
        controller = Robolectric.buildActivity(ActivityCreateQuotes.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateQuotes.class)).setup();
        editor = controller.get();
        idle();
    }

    private static void idle() {
        // Moves the paused looper's clock forward by 50 ms and runs every task due by then,
        // including short postDelayed work, not only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View inTextPanel(int id) {
        // Looks the id up only under rl_manage_text, so every panel helper below acts on the text
        // panel's own controls.
        return ((ViewGroup) editor.findViewById(R.id.rl_manage_text)).findViewById(id);
    }

    private void clickInTextPanel(int id) {
        inTextPanel(id).performClick();
        idle();
    }

    private void seek(int id, int progress) {
        ((SeekBar) inTextPanel(id)).setProgress(progress);
        idle();
    }

    /** Adds a text through the add-text dialog, as ll_add_text offers it. */
    private Dialog typeInAddTextDialog(String text) {
        editor.findViewById(R.id.ll_add_text).performClick();
        idle();
        // The add-text dialog is taken as the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(text);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        idle();
        // Returned so callers can check whether the dialog closed or stayed open after confirming.
        return dialog;
    }

    private Views addText(String text) {
        typeInAddTextDialog(text);
        // A newly added item is appended, so it is the last entry in viewItems.
        return editor.viewItems.get(editor.viewItems.size() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0. Coordinates are in
        // the target view's own space.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the platform pool once dispatched, and it is not used
        // afterwards.
        event.recycle();
        idle();
    }

    private float sp(float size) {
        // Converts sp to pixels with the editor's display metrics (density times font scale),
        // because getTextSize reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, editor.getResources().getDisplayMetrics());
    }

    @Test
    public void opensOnEmptyWhiteSquareCanvasWithEightTabs() {
        RelativeLayout canvas = editor.findViewById(R.id.rl_main_view);
        // A design opened without extras starts with no items on the canvas.
        assertEquals(0, canvas.getChildCount());
        View root = editor.findViewById(R.id.fl_root_view);
        // The root is a square as wide as the editor's screenWidth, which is the 1:1 ratio shown
        // below.
        assertEquals(editor.screenWidth, root.getWidth());
        assertEquals(editor.screenWidth, root.getHeight());
        assertEquals(Color.WHITE, ((ColorDrawable) editor.findViewById(R.id.iv_background).getBackground()).getColor());
        assertEquals("1:1", ((TextView) editor.findViewById(R.id.tv_ratio)).getText().toString());

        RecyclerView tabs = editor.findViewById(R.id.rvMenuList);
        String[] titles = {"Text", "Sticker", "Image", "Shapes", "Frames", "Borders", "Background", "Ratio"};
        // Counting attached children means all eight tabs must be laid out at once, not merely
        // present in the adapter.
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab's title is read from its tv_menu label, in adapter order.
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_menu)).getText().toString());
        }
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlScrollLeft).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlScrollRight).getVisibility());

        // The text tab adds a text item with the default text and opens the text panel.
        tabs.getChildAt(0).performClick();
        idle();
        // One tap on the Text tab adds exactly one item, with no dialog in between.
        assertEquals(1, canvas.getChildCount());
        assertEquals(editor.getString(R.string.str_default_text), editor.viewItems.get(0).getTv().getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_manage_text).getVisibility());
    }

    @Test
    public void addTextThroughDialogPutsSelectedTextItemOnCanvas() {
        Dialog dialog = typeInAddTextDialog("Stay curious");

        // A non-blank text closes the dialog on confirm.
        assertFalse(dialog.isShowing());
        RelativeLayout canvas = editor.findViewById(R.id.rl_main_view);
        assertEquals(1, canvas.getChildCount());
        Views item = editor.viewItems.get(0);
        // The item's root layout is the very view added to the canvas, so list index and child
        // index agree.
        assertSame(canvas.getChildAt(0), item.getRl());
        assertEquals("Stay curious", item.getTv().getText().toString());
        // A positive width shows the text was measured and laid out during the idle, not only
        // added.
        assertTrue(item.getTv().getWidth() > 0);
        // The new item starts selected, with its remove handle shown.
        assertEquals(View.VISIBLE, item.getImgRemove().getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_manage_text).getVisibility());

        // The open panel leaves the quick-action row above the tabs uncovered.
        assertTrue(editor.findViewById(R.id.rl_manage_text).getBottom() <= editor.findViewById(R.id.ll_actions).getTop());
    }

    @Test
    public void blankTextIsRefusedInDialogAndInlineEditor() {
        Dialog dialog = typeInAddTextDialog("   ");
        // Three spaces count as blank: the dialog stays open, a toast explains, and no item is
        // created.
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(R.string.enter_quote), ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.viewItems.size());
        // Cancel closes the dialog so the next addText starts from a fresh one.
        dialog.findViewById(R.id.btnCancelDialog).performClick();

        Views item = addText("First words");
        // The edit handle opens the inline editor on the item's text.
        item.getImgRotate().performClick();
        idle();
        // The inline editor is a separate panel, rl_edit_quote, not the add-text dialog.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_edit_quote).getVisibility());
        EditText field = editor.findViewById(R.id.edt_quote);
        assertEquals("First words", field.getText().toString());

        // Cleared so the next toast check cannot match the toast from the dialog above.
        ShadowToast.reset();
        // Spaces and a newline together still count as blank.
        field.setText("  \n ");
        editor.findViewById(R.id.rl_done_edit_quote).performClick();
        idle();
        assertEquals(editor.getString(R.string.enter_quote), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_edit_quote).getVisibility());
        // A refused edit leaves the panel open and the item's text unchanged.
        assertEquals("First words", item.getTv().getText().toString());

        field.setText("  Second words ");
        editor.findViewById(R.id.rl_done_edit_quote).performClick();
        idle();
        assertEquals(View.GONE, editor.findViewById(R.id.rl_edit_quote).getVisibility());
        // The saved text is trimmed before it is stored in the item and shown in its view.
        assertEquals("Second words", item.getText());
        assertEquals("Second words", item.getTv().getText().toString());
    }

    @Test
    public void doubleTapReopensDialogAndEditsTheText() {
        Views item = addText("Old");
        long now = SystemClock.uptimeMillis();
        // Two down/up pairs 100 ms apart, each up 20 ms after its down, at the same point: well
        // inside the platform's double-tap timeout.
        for (long t : new long[]{now, now + 100}) {
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0);
            item.getRl().dispatchTouchEvent(down);
            MotionEvent up = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 30, 30, 0);
            item.getRl().dispatchTouchEvent(up);
        }
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.auto_fit_edit_text);
        // The reopened dialog is prefilled with the item's current text.
        assertEquals("Old", field.getText().toString());
        field.setText("New");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        idle();
        // Confirming while editing replaces the text of the same item instead of adding a second
        // one.
        assertEquals(1, editor.viewItems.size());
        assertEquals("New", item.getTv().getText().toString());
    }

    /** Sets the open colour picker's red, green and blue sliders and confirms. */
    private void pickColor(int red, int green, int blue) {
        // The picker is found by its tag in the platform fragment manager.
        ColorPickerDialog picker = (ColorPickerDialog) editor.getFragmentManager().findFragmentByTag("color-picker-dialog");
        // Slots 1 to 3 are the red, green and blue sliders; slot 0 is left as it is.
        picker.sliders[1].setProgress(red);
        picker.sliders[2].setProgress(green);
        picker.sliders[3].setProgress(blue);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void textPanelStylesTheSelectedText() {
        Views item = addText("Styled");
        CustomTextView tv = item.getTv();

        // Palette colour, then the colour picker.
        LinearLayout palette = (LinearLayout) inTextPanel(R.id.ll_font_color_list);
        // Palette children are in the same order as EditorAssets.paletteColors, so child 6 applies
        // colour 6.
        palette.getChildAt(6).performClick();
        assertEquals(Color.parseColor(EditorAssets.paletteColors[6]), tv.getCurrentTextColor());
        clickInTextPanel(R.id.iv_customize_size_color);
        pickColor(0x12, 0x34, 0x56);
        assertEquals(Color.rgb(0x12, 0x34, 0x56), tv.getCurrentTextColor());
        // The colour is kept both on the view and in the item record, which is what a duplicate
        // copies.
        assertEquals(Color.rgb(0x12, 0x34, 0x56), item.getTextcolor());

        // An asset font: its row follows the folder rows.
        LinearLayout fonts = (LinearLayout) inTextPanel(R.id.ll_font_style_list);
        // Asset fonts follow the folder rows. For example, 4 folder rows and 40 asset fonts make
        // 44 children; the first asset row is 4, and row 17 applies fontFiles[13].
        int firstAssetRow = fonts.getChildCount() - EditorAssets.fontFiles.length;
        Typeface before = tv.getTypeface();
        fonts.getChildAt(firstAssetRow + 13).performClick();
        // The item records the asset font by its file name.
        assertEquals(EditorAssets.fontFiles[13], item.getTextstyleindex());
        assertNotSame(before, tv.getTypeface());
        // The item keeps the same Typeface object the view draws with.
        assertSame(item.getTextstyle(), tv.getTypeface());

        seek(R.id.sb_font_size, 48);
        // Size progress is in sp. The text view holds it in pixels, hence the sp conversion.
        assertEquals(sp(48), tv.getTextSize(), 0.01f);
        seek(R.id.sb_rotate, 45);
        // Rotation goes on the item's root layout, so the handles turn with the text.
        assertEquals(45f, item.getRl().getRotation(), 0.01f);
        seek(R.id.sb_opacity, 40);
        // Opacity progress is a percentage: 40 gives an alpha of 0.4.
        assertEquals(0.4f, tv.getAlpha(), 0.01f);

        clickInTextPanel(R.id.rl_head_shadow);
        for (int id : new int[]{R.id.sw_shadow, R.id.sb_shadow_y}) {
            Rect shown = new Rect();
            // Opening the shadow section must show both the switch and the last slider at full
            // height, unclipped by the panel.
            assertTrue(inTextPanel(id).getGlobalVisibleRect(shown) && shown.height() == inTextPanel(id).getHeight());
        }
        ((Switch) inTextPanel(R.id.sw_shadow)).setChecked(true);
        seek(R.id.sb_shadow_radius, 7);
        seek(R.id.sb_shadow_x, 3);
        seek(R.id.sb_shadow_y, 4);
        assertTrue(tv.isShadow);
        assertEquals(7f, tv.shadowWidth, 0.01f);
        assertEquals(3f, tv.shadowX, 0.01f);
        assertEquals(4f, tv.shadowY, 0.01f);
        // The radius is also stored on the item as its shadow size.
        assertEquals(7f, item.getShadowSize(), 0.01f);

        ((Switch) inTextPanel(R.id.sw_stroke)).setChecked(true);
        // The thickness slider sets the stroke width on the text view once the stroke switch is
        // on.
        seek(R.id.sb_thickness, 6);
        assertTrue(tv.isStroke);
        assertEquals(6f, tv.strokeWidth, 0.01f);

        clickInTextPanel(R.id.iv_bold);
        assertEquals(1, item.getIsBold());
        // Either a bold typeface or fake-bold paint passes, since a font without a bold face can
        // only be emboldened by the paint.
        assertTrue(tv.getTypeface().isBold() || tv.getPaint().isFakeBoldText());
        clickInTextPanel(R.id.iv_underline);
        assertTrue((tv.getPaintFlags() & android.graphics.Paint.UNDERLINE_TEXT_FLAG) != 0);
        clickInTextPanel(R.id.iv_align_left);
        // Only the horizontal bits are compared, because the gravity also carries vertical bits.
        assertEquals(android.view.Gravity.LEFT, tv.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        clickInTextPanel(R.id.iv_all_caps);
        assertTrue(tv.isAllCaps());

        // Highlight on, then its colour from the picker.
        ((Switch) inTextPanel(R.id.sw_highlight)).setChecked(true);
        clickInTextPanel(R.id.tv_highlight_color);
        pickColor(0x40, 0x80, 0xc0);
        // The highlight is drawn as a plain colour background on the text view.
        assertEquals(Color.rgb(0x40, 0x80, 0xc0), ((ColorDrawable) tv.getBackground()).getColor());

        float x = item.getRlx();
        clickInTextPanel(R.id.iv_right);
        // Each tap of the right arrow moves the item 5 pixels from the x recorded in the item.
        assertEquals(x + 5, item.getRl().getX(), 0.01f);

        clickInTextPanel(R.id.iv_close);
        // Closing the panel hides it, and no other state is checked.
        assertEquals(View.GONE, editor.findViewById(R.id.rl_manage_text).getVisibility());
    }

    @Test
    public void sizeButtonsKeepTheSizeBetween4And200() {
        Views item = addText("Bounds");
        seek(R.id.sb_font_size, 200);
        clickInTextPanel(R.id.iv_increase_text_size);
        assertEquals(200, item.getTextsize());
        seek(R.id.sb_font_size, 4);
        clickInTextPanel(R.id.iv_decrease_text_size);
        assertEquals(4, item.getTextsize());
        clickInTextPanel(R.id.iv_increase_text_size);
        assertEquals(5, item.getTextsize());
        assertEquals(sp(5), item.getTv().getTextSize(), 0.01f);
    }

    @Test
    public void duplicateCopiesTheStyledTextBesideIt() {
        Views item = addText("Twice");
        palette6(item);
        clickInTextPanel(R.id.iv_duplicate);
        // The copy is appended after the original and becomes the selected item at index 1.
        assertEquals(2, editor.viewItems.size());
        Views copy = editor.viewItems.get(1);
        assertEquals(1, editor.selectedIndex);
        assertEquals("Twice", copy.getTv().getText().toString());
        // The copy takes the original's stored colour and is placed 20 pixels to its right.
        assertEquals(item.getTextcolor(), copy.getTv().getCurrentTextColor());
        assertEquals(item.getRlx() + 20, copy.getRlx(), 0.01f);
    }

    private void palette6(Views item) {
        ((LinearLayout) inTextPanel(R.id.ll_font_color_list)).getChildAt(6).performClick();
        assertEquals(Color.parseColor(EditorAssets.paletteColors[6]), item.getTextcolor());
    }

    @Test
    public void dragMovesResizeGrowsAndDeleteAsksFirst() {
        Views item = addText("Move me");
        RelativeLayout root = item.getRl();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        // The item is positioned by its left and top margins, so the drag is measured as margin
        // deltas.
        int left = params.leftMargin;
        int top = params.topMargin;

        // Deselecting first shows that a touch down alone brings the item's handles back.
        editor.showPanel(-1);
        assertEquals(View.INVISIBLE, item.getImgZoom().getVisibility());
        touch(root, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(View.VISIBLE, item.getImgZoom().getVisibility());
        touch(root, MotionEvent.ACTION_MOVE, 130, 90);
        touch(root, MotionEvent.ACTION_UP, 130, 90);
        // A move of +30, -10 from the down point shifts the margins by exactly that, and the
        // item's stored x and y follow them.
        assertEquals(left + 30, params.leftMargin);
        assertEquals(top - 10, params.topMargin);
        assertEquals(left + 30, item.getRlx(), 0.01f);
        assertEquals(top - 10, item.getRly(), 0.01f);

        int width = root.getWidth();
        int height = root.getHeight();
        touch(item.getImgZoom(), MotionEvent.ACTION_DOWN, 200, 200);
        touch(item.getImgZoom(), MotionEvent.ACTION_MOVE, 240, 225);
        touch(item.getImgZoom(), MotionEvent.ACTION_UP, 240, 225);
        // Dragging the zoom handle by +40, +25 grows the root by the same amounts, and the item
        // keeps the new width.
        assertEquals(width + 40, root.getWidth());
        assertEquals(height + 25, root.getHeight());
        assertEquals(width + 40, item.getRlwidth());

        // Delete asks first: cancel keeps the item, delete removes it.
        item.getImgRemove().performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.item_delete_note), shadowOf(confirm).getMessage().toString());
        // The negative button keeps the item; only the positive button deletes it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.rl_main_view)).getChildCount());
        item.getImgRemove().performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, editor.viewItems.size());
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.rl_main_view)).getChildCount());
    }

    @Test
    public void deleteKeepsTheOtherItemsInStep() {
        addText("One");
        addText("Two");
        addText("Three");
        editor.viewItems.get(1).getImgRemove().performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ViewGroup canvas = editor.findViewById(R.id.rl_main_view);
        assertEquals(2, canvas.getChildCount());
        // After removing the middle item, later items shift down one index, and the canvas
        // children shift with them.
        assertEquals("Three", editor.viewItems.get(1).getText());
        assertSame(canvas.getChildAt(1), editor.viewItems.get(1).getRl());
        // Remove handles carry their item's list index as tag, so deleting renumbers the ones
        // after it.
        assertEquals(1, editor.viewItems.get(1).getImgRemove().getTag());
    }

    @Test
    public void ratioMenuResizesCanvasAndShowsTheRatio() {
        addText("Ratio");
        editor.findViewById(R.id.ll_ratio).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The ratio menu offers five ratios.
        assertEquals(5, popup.getMenu().size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_ratio_2));
        idle();
        assertEquals("3:4", ((TextView) editor.findViewById(R.id.tv_ratio)).getText().toString());
        assertEquals("3:4", editor.background.getRatio());
        View root = editor.findViewById(R.id.fl_root_view);
        // For 3:4 the canvas is 60 pixels narrower than the screen, and its height is that width
        // times 4/3 with integer division. For example, a 720-pixel screen gives a width of 660
        // and a height of 880.
        int width = editor.screenWidth - 60;
        assertEquals(width, root.getWidth());
        assertEquals(width * 4 / 3, root.getHeight());

        // The ratio tab opens the same menu.
        RecyclerView tabs = editor.findViewById(R.id.rvMenuList);
        tabs.getChildAt(7).performClick();
        PopupMenu fromTab = ShadowPopupMenu.getLatestPopupMenu();
        // The tab builds a new popup rather than reusing the one from the ratio button.
        assertNotSame(popup, fromTab);
        shadowOf(fromTab).getOnMenuItemClickListener().onMenuItemClick(fromTab.getMenu().findItem(R.id.action_ratio_5));
        idle();
        assertEquals("1.91:1", ((TextView) editor.findViewById(R.id.tv_ratio)).getText().toString());
        assertEquals(editor.screenWidth, root.getWidth());
        // For 1.91:1 the canvas takes the full width, and its height is truncated. For example,
        // 720 / 1.91 = 376.96 gives 376.
        assertEquals((int) (editor.screenWidth / 1.91), root.getHeight());
        // A new item is centred on the wide canvas, within its height.
        View added = addText("Wide").getRl();
        // The new item's top and bottom fall inside the canvas, so centring uses the wide canvas's
        // height, not the square one's.
        assertTrue(added.getTop() > 0 && added.getBottom() < root.getHeight());
    }

    /** A document provider naming the picked font, as a file manager answers GET_CONTENT. */
    public static class FontFileProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its projection, answers one row whose display name is
            // Imported.ttf; the editor names the copied file from it.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"Imported.ttf"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The type is fixed, so any uri under this authority reads as a TrueType font.
            return "font/ttf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no uri, and delete and update change
            // nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importedFontIsCopiedToMyFolderAndOffered() throws IOException {
        Views item = addText("Own font");
        Uri pickedFont = Uri.parse("content://picked.fonts/doc/1");
        // Registered under the authority in pickedFont, so the editor's name query for that uri
        // reaches this provider.
        Robolectric.setupContentProvider(FontFileProvider.class, "picked.fonts");
        // The uri's bytes are those of the bundled Lato font, so the copy can be checked by length
        // against the asset file.
        shadowOf(editor.getContentResolver()).registerInputStream(pickedFont, editor.getAssets().open("fonts/Lato-Regular.ttf"));

        // Folder row 0 is "My"; its first entry, "Add", asks for a font file.
        LinearLayout fonts = (LinearLayout) inTextPanel(R.id.ll_font_style_list);
        fonts.getChildAt(0).performClick();
        LinearLayout myFonts = (LinearLayout) inTextPanel(R.id.ll_folder_fonts_list);
        // Before any import, the My folder holds only its Add entry.
        assertEquals(1, myFonts.getChildCount());
        myFonts.getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The font picker is started with request code 5, and the result below is delivered with
        // that same request.
        assertEquals(5, request.requestCode);

        Intent picked = new Intent().setData(pickedFont);
        // Delivers RESULT_OK with the picked uri as data, as the picker would.
        shadowOf(editor).receiveResult(request.intent, android.app.Activity.RESULT_OK, picked);
        // A file beside it that holds no font gets no row.
        new File(Environment.getExternalStorageDirectory(), "QuotesMaker/Fonts/My/Empty.ttf").createNewFile();
        // The pause and resume come before the folder is listed again.
        controller.pause().resume();
        idle();
        File copied = new File(Environment.getExternalStorageDirectory(), "QuotesMaker/Fonts/My/Imported.ttf");
        // The copy has exactly the asset's length. The path is relative to the module directory
        // the tests run from.
        assertEquals(new File("src/main/assets/fonts/Lato-Regular.ttf").length(), copied.length());

        fonts.getChildAt(0).performClick();
        // Add plus Imported.ttf: the empty file beside it produced no row.
        assertEquals(2, myFonts.getChildCount());
        myFonts.getChildAt(1).performClick();
        assertEquals(copied.getAbsolutePath(), item.getTextstylepath());
        // A font from the My folder is recorded by absolute path, with text style type 1.
        assertEquals(1, item.getTextstyletype());

        // The same name again is not overwritten.
        shadowOf(editor).receiveResult(request.intent, android.app.Activity.RESULT_OK, picked);
        // A second import under the same display name leaves the existing file and shows this
        // toast.
        assertEquals("This font is already exists.", ShadowToast.getTextOfLatestToast());
    }
}
