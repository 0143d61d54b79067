/*
 * Checks the saved-pictures screen end to end under Robolectric with native graphics. One JPEG is
 * written into the QuotesMaker folder on external storage, and then ActivitySavedImages is opened.
 * The test checks that the grid lists the picture, that a tap shows it in the preview at its
 * decoded size, and that delete removes the file only after the dialog is confirmed. When the last
 * picture is gone, the empty-list note appears.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySavedImagesTest {

    @Test
    public void listsPicturesPreviewsOneAndDeletesAfterConfirm() throws Exception {
        File quotesMaker = new File(Environment.getExternalStorageDirectory(), "QuotesMaker");
        // A SavedQuotes subfolder is made beside the picture, yet the grid must still hold exactly
        // one child, so folders are not listed as pictures.
        new File(quotesMaker, "SavedQuotes/20260101120000").mkdirs();
        File picture = new File(quotesMaker, "quote20260101120000.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64×48 picture gives the preview a known width and height to wait for and check.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySavedImages.class).putExtra("title", "Saved Images");
        ActivitySavedImages activity = Robolectric.buildActivity(ActivitySavedImages.class, intent).setup().get();
        // Draining the main looper lets the grid's queued layout and binding run before its
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = activity.findViewById(R.id.rv_saved_quotes_list);
        assertEquals(1, grid.getChildCount());

        grid.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_preview).getVisibility());
        ImageView preview = activity.findViewById(R.id.iv_preview);
        // The preview is filled after the click returns. The loop sleeps and drains the looper
        // until a 64-pixel-wide bitmap shows, giving up after 500 rounds (about five seconds) and
        // leaving the asserts below to fail.
        for (int i = 0; i < 500 && !(preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 64); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(64, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertEquals(48, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());

        grid.getChildAt(0).findViewById(R.id.tv_saved_delete).performClick();
        // Tapping delete only opens a confirmation dialog, so the file must still exist at this
        // point.
        assertTrue(picture.exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work posts to the main looper, so it is drained before the file
        // and grid are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_quotes_note).getVisibility());
    }
}
