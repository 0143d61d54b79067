/*
 * Drives the editor's image features through its views, in a fresh ActivityCreateQuotes built
 * before each test. idle advances the main looper by 50 ms, and click and inPanel wrap clicks and
 * panel-scoped lookups. pickFromGallery answers the editor's gallery request with a generated
 * two-colour PNG, so later checks can tell the halves apart after resize, flip, rotate and crop.
 * Crop runs a real CropImage activity, and its result intent is fed back to the editor by hand.
 * The layers test drags a row in the layers list and checks that the items, the canvas children
 * and the selection all follow.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.cropimageprossec.CropImage;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Stickers, gallery images, the image panel, crop and layers, in a new design opened from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorImagesTest {
    private ActivityCreateQuotes editor;

    @Before
    public void openEditor() {
        editor = Robolectric.buildActivity(ActivityCreateQuotes.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateQuotes.class)).setup().get();
    }

    /**
     * Advances the main looper 50 ms rather than only running due tasks, so short delayed posts
     * also fire.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * Searches only inside the given panel, so an id used in several panels, such as iv_close,
     * resolves to that panel's view.
     */
    private View inPanel(int panelId, int viewId) {
        return ((ViewGroup) editor.findViewById(panelId)).findViewById(viewId);
    }

    /** Picks a picture, left half red and right half blue, from the gallery that the editor asks. */
    private void pickFromGallery(int width, int height) throws Exception {
        click(R.id.ll_add_image);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        Intent picker = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Columns from width/2 onward turn blue; for a width of 200 that is x = 100 to 199,
        // leaving x = 0 to 99 red.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a file Uri to the PNG in the cache, which the editor decodes as the
        // picked image.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private Views item(int index) {
        return editor.viewItems.get(index);
    }

    @Test
    public void stickerTapAddsImageItemAndCloseHidesList() throws Exception {
        click(R.id.ll_sticker);
        View stickerPanel = editor.findViewById(R.id.rl_emoji_list);
        assertEquals(View.VISIBLE, stickerPanel.getVisibility());
        LinearLayout thumbnails = (LinearLayout) inPanel(R.id.rl_emoji_list, R.id.ll_emoji_list);
        // The sticker list is expected to hold 99 entries.
        assertEquals(99, thumbnails.getChildCount());
        ImageView thumbnail = thumbnails.getChildAt(0).findViewById(R.id.iv_emoji);
        // Thumbnails are filled later; the loop sleeps and advances the looper until the first one
        // has a drawable, for at most 1000 rounds.
        for (int i = 0; i < 1000 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(thumbnail.getDrawable());

        // The second thumbnail maps to sticker/st_2.png, so the list's positions are numbered from
        // 1 in the asset names.
        thumbnails.getChildAt(1).performClick();
        idle();
        assertEquals(1, editor.viewItems.size());
        assertEquals(1, item(0).getType());
        // The new item's box is the canvas's first child, the same order the viewItems list keeps.
        assertSame(item(0).getRl(), editor.mainCanvas.getChildAt(0));
        Bitmap sticker = item(0).getImagebitmap();
        Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open("sticker/st_2.png"));
        assertEquals(expected.getPixel(32, 32), sticker.getPixel(32, 32));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_manage_image).getVisibility());

        // The sticker tab opens the same list again; its close button hides it.
        ((RecyclerView) editor.findViewById(R.id.rvMenuList)).getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, stickerPanel.getVisibility());
        inPanel(R.id.rl_emoji_list, R.id.iv_close).performClick();
        assertEquals(View.GONE, stickerPanel.getVisibility());
    }

    @Test
    public void galleryPickAddsImageItemWithinSizeLimit() throws Exception {
        pickFromGallery(1400, 700);
        assertEquals(1, editor.viewItems.size());
        Bitmap added = item(0).getImagebitmap();
        // A 1400×700 pick comes back as 700×350: both sides halved and the ratio kept. The red and
        // blue samples show the left and right halves are not swapped.
        assertEquals(700, added.getWidth());
        assertEquals(350, added.getHeight());
        assertEquals(Color.RED, added.getPixel(10, 175));
        assertEquals(Color.BLUE, added.getPixel(690, 175));
    }

    @Test
    public void cancelledPickAndCropLeaveCanvasAlone() throws Exception {
        click(R.id.ll_add_image);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled pick carries no data and must add no item.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, editor.viewItems.size());

        pickFromGallery(200, 100);
        Bitmap before = item(0).getImagebitmap();
        inPanel(R.id.rl_manage_image, R.id.iv_crop).performClick();
        Intent cropRequest = shadowOf(editor).getNextStartedActivity();
        ActivityController<CropImage> crop = Robolectric.buildActivity(CropImage.class, cropRequest).setup();
        crop.get().findViewById(R.id.btn_crop_cancel).performClick();
        assertTrue(crop.get().isFinishing());
        shadowOf(editor).receiveResult(cropRequest, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        // After a cancelled crop, the item still holds the very same bitmap object, not a copy.
        assertSame(before, item(0).getImagebitmap());
    }

    @Test
    public void cropReplacesItemBitmapWithCroppedPart() throws Exception {
        pickFromGallery(200, 100);
        // Nudges the item right before cropping; the position check at the end shows the crop
        // keeps that place.
        inPanel(R.id.rl_manage_image, R.id.iv_right).performClick();
        inPanel(R.id.rl_manage_image, R.id.iv_crop).performClick();
        Intent cropRequest = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), cropRequest.getComponent().getClassName());
        // The item keeps its ratio, so the frame takes the picture's aspect.
        assertEquals(200, cropRequest.getIntExtra("aspectX", 0));
        assertEquals(100, cropRequest.getIntExtra("aspectY", 0));

        ActivityController<CropImage> crop = Robolectric.buildActivity(CropImage.class, cropRequest).setup();
        idle();
        CropImage.CropView frame = crop.get().cropView;
        // Drags the frame's lower right corner to the middle of the picture.
        float scale = Math.min(frame.getWidth() / 200f, frame.getHeight() / 100f);
        float left = (frame.getWidth() - 200 * scale) / 2, top = (frame.getHeight() - 100 * scale) / 2;
        // Dragging the lower-right corner from picture x 200 to 100, with the ratio locked, halves
        // both sides and keeps the red left quarter.
        touch(frame, MotionEvent.ACTION_DOWN, left + 200 * scale, top + 100 * scale);
        touch(frame, MotionEvent.ACTION_MOVE, left + 100 * scale, top + 100 * scale);
        touch(frame, MotionEvent.ACTION_UP, left + 100 * scale, top + 100 * scale);
        crop.get().findViewById(R.id.btn_crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());

        shadowOf(editor).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop.get()).getResultIntent());
        idle();
        Bitmap cropped = item(0).getImagebitmap();
        // Cropping the 200×100 picture that way leaves 100×50, so (90, 25) lies in the red half.
        assertEquals(100, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
        assertTrue(Color.red(cropped.getPixel(90, 25)) > 200 && Color.blue(cropped.getPixel(90, 25)) < 50);
        int padding = (int) editor.getResources().getDimension(R.dimen._20sdp);
        // The box keeps the 2:1 ratio of the picture, with the padding added on each side of both
        // dimensions.
        assertEquals(380 + 2 * padding, item(0).getRlwidth());
        assertEquals(190 + 2 * padding, item(0).getRlheight());
        // The nudged item stays where it was.
        assertEquals(item(0).getRlx(), item(0).getRl().getX(), 0.5f);
    }

    /**
     * Each event gets the same down and event time and is recycled after dispatch, since
     * MotionEvent.obtain draws from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void imagePanelFlipsRotatesFadesAndStretches() throws Exception {
        pickFromGallery(200, 100);
        inPanel(R.id.rl_manage_image, R.id.iv_flip_horizontal).performClick();
        // After the horizontal flip, the blue right half is on the left, and the view shows the
        // item's own bitmap.
        assertEquals(Color.BLUE, item(0).getImagebitmap().getPixel(10, 50));
        assertSame(item(0).getImagebitmap(), ((BitmapDrawable) item(0).getIv().getDrawable()).getBitmap());

        // The box size is captured so that, after rotating, width and height can be checked as
        // swapped.
        int width = item(0).getRlwidth(), height = item(0).getRlheight();
        inPanel(R.id.rl_manage_image, R.id.iv_rotate_right).performClick();
        assertEquals(100, item(0).getImagebitmap().getWidth());
        assertEquals(200, item(0).getImagebitmap().getHeight());
        assertEquals(height, item(0).getRlwidth());
        assertEquals(width, item(0).getRl().getLayoutParams().height);
        // Turned clockwise, the blue left half is on top.
        assertEquals(Color.BLUE, item(0).getImagebitmap().getPixel(50, 10));

        ((SeekBar) inPanel(R.id.rl_manage_image, R.id.sb_image_opacity)).setProgress(40);
        // Progress 40 is stored as the item's opacity and shown as alpha 40/100 = 0.4 on its
        // ImageView.
        assertEquals(40, item(0).getOpacity());
        assertEquals(0.4f, item(0).getIv().getAlpha(), 0.001f);

        ((CheckBox) inPanel(R.id.rl_manage_image, R.id.cb_resize)).performClick();
        // Ticking resize lets the image stretch to FIT_XY and clears the item's maintain-ratio
        // flag.
        assertEquals(ImageView.ScaleType.FIT_XY, item(0).getIv().getScaleType());
        assertFalse(item(0).isMaintainRatio());
    }

    @Test
    public void layersListTogglesAndReordersItems() throws Exception {
        click(R.id.ll_sticker);
        LinearLayout thumbnails = (LinearLayout) inPanel(R.id.rl_emoji_list, R.id.ll_emoji_list);
        // The sticker is added first and the picture second, so the sticker is item 0 and the
        // picture item 1.
        thumbnails.getChildAt(0).performClick();
        pickFromGallery(200, 100);
        Views sticker = item(0), picture = item(1);

        click(R.id.iv_bring_to_front);
        // The bring-to-front button opens the layers panel, whose rows follow the items' order.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_items).getVisibility());
        RecyclerView layers = editor.findViewById(R.id.rv_layers_list);
        idle();
        assertEquals(2, layers.getChildCount());
        View first = layers.getChildAt(0), second = layers.getChildAt(1);
        // The sticker's row is labelled with the image string, so stickers and gallery pictures
        // share one label.
        assertEquals(editor.getString(R.string.str_image), ((TextView) first.findViewById(R.id.tv)).getText().toString());

        first.findViewById(R.id.iv_lock).performClick();
        assertTrue(sticker.isLocked());
        second.findViewById(R.id.iv_visibility).performClick();
        idle();
        assertEquals(View.GONE, picture.getRl().getVisibility());
        // The eye icon switches to ic_visibility_off, matching the now hidden picture.
        assertEquals(R.drawable.ic_visibility_off,
                shadowOf(((ImageView) second.findViewById(R.id.iv_visibility)).getDrawable()).getCreatedFromResId());

        // Drags the first row by its handle below the second: the picture comes under the sticker.
        View handle = first.findViewById(R.id.iv_reorder);
        // The handle's centre is converted to RecyclerView coordinates by adding the row's offset
        // to the handle's own.
        float x = first.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(layers, MotionEvent.ACTION_DOWN, x, y);
        // A small first move starts the drag, and the next move goes one full row height down to
        // pass the second row.
        touch(layers, MotionEvent.ACTION_MOVE, x, y + 10);
        touch(layers, MotionEvent.ACTION_MOVE, x, y + first.getHeight());
        touch(layers, MotionEvent.ACTION_UP, x, y + first.getHeight());
        idle();
        assertSame(picture, item(0));
        assertSame(sticker, item(1));
        assertSame(picture.getRl(), editor.mainCanvas.getChildAt(0));
        assertSame(sticker.getRl(), editor.mainCanvas.getChildAt(1));
        // The selection follows the sticker to its new index 1, and the dragged row's translation
        // is reset after the drop.
        assertEquals(1, editor.selectedIndex);
        assertEquals(0f, first.getTranslationY(), 0f);
    }
}
