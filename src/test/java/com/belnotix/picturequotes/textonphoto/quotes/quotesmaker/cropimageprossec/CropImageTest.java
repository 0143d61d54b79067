/*
 * Runs the crop screen on a known picture and checks the JPEG it writes. crop puts a two-colour
 * bitmap in DataCache as a PutBitmap, clears the output file and starts CropImage with the output
 * path and aspect extras; done presses the done button, checks the result and decodes the saved
 * file. Touch events sent straight to the crop view move and resize the frame in between. Native
 * graphics mode makes the drawn and saved pixels real, so colours can be read back.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.cropimageprossec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.PutBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.DataCache;

/** The crop screen as the editor's image picker starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {
    /**
     * The crop's output path, shared by every test; crop deletes it first so a file left by an
     * earlier run cannot satisfy a test.
     */
    private final File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp_photo.jpg");

    /** Crops a 300x300 picture, its top third red and the rest blue, as the intent asks. */
    private CropImage crop(int aspectX, int aspectY, String ratio) {
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
        picture.eraseColor(Color.BLUE);
        // Rows 0 to 99 are red, so any crop row that falls on picture rows 0 to 99 reads red.
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        PutBitmap putBitmap = new PutBitmap();
        putBitmap.setmBitmap(picture);
        // CropImage takes its picture from this cache entry, not from the intent; the last test
        // removes the entry to see the screen give up.
        DataCache.getInstance().put(putBitmap);
        output.delete();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("image-path", output.getPath()).putExtra("scale", false)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY);
        // Without a ratio extra, only aspectX and aspectY shape the frame.
        if (ratio != null) {
            intent.putExtra("ratio", ratio);
        }
        CropImage screen = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        // Idling lets the screen lay out the view and place its first frame before the tests touch
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private Bitmap done(CropImage screen) throws IOException {
        screen.findViewById(R.id.btn_crop_done).performClick();
        // The result carries the same path back, and the screen finishes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(output.getPath(), shadowOf(screen).getResultIntent().getStringExtra("image-path"));
        assertTrue(screen.isFinishing());
        try (FileInputStream in = new FileInputStream(output)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void savedCropHasTheAskedAspect() throws Exception {
        // At 3:2 on a 300x300 picture the widest frame is 300 by 200, which leaves 100 spare rows,
        // 50 above the frame and 50 below it.
        Bitmap wide = done(crop(3, 2, null));
        assertEquals(300, wide.getWidth());
        assertEquals(200, wide.getHeight());
        // The frame starts centred, so the crop begins 50 rows down, in the red third.
        assertColor(Color.RED, wide.getPixel(150, 20));
        // Crop row 20 is picture row 70, still red; crop row 60 is picture row 110, below the red
        // third.
        assertColor(Color.BLUE, wide.getPixel(150, 60));

        // The canvas ratio wins over the 1:1 that comes with it.
        Bitmap portrait = done(crop(1, 1, "4:5"));
        // At 4:5 on 300x300 the height limits the frame at 300, so the width is 300 * 4 / 5 = 240.
        assertEquals(240, portrait.getWidth());
        assertEquals(300, portrait.getHeight());

        // Aspect 0:0 leaves the frame free, and it starts over the whole picture.
        Bitmap free = done(crop(0, 0, null));
        assertEquals(300, free.getWidth());
        assertEquals(300, free.getHeight());
    }

    @Test
    public void frameMovesAndResizesWithinThePicture() throws Exception {
        CropImage screen = crop(3, 2, null);
        CropImage.CropView view = screen.cropView;
        // The picture is fitted into the view at the smaller of the two scales and centred, so
        // left and top are the margins, and picture point (x, y) lies at (left + x * scale, top +
        // y * scale) on the view.
        float scale = Math.min(view.getWidth() / 300f, view.getHeight() / 300f);
        float left = (view.getWidth() - 300 * scale) / 2, top = (view.getHeight() - 300 * scale) / 2;
        // The corner at (300, 250) goes to (150, 250): half the width, the aspect kept.
        touch(view, MotionEvent.ACTION_DOWN, left + 300 * scale, top + 250 * scale);
        touch(view, MotionEvent.ACTION_MOVE, left + 150 * scale, top + 250 * scale);
        // The opposite corner stays at (0, 50), so the 300 by 200 frame becomes 150 by 100, from
        // (0, 50) to (150, 150), and picture point (60, 100) falls inside it.
        touch(view, MotionEvent.ACTION_UP, left + 150 * scale, top + 250 * scale);
        // Dragged from inside far up and left, the frame stops at the picture's corner.
        touch(view, MotionEvent.ACTION_DOWN, left + 60 * scale, top + 100 * scale);
        touch(view, MotionEvent.ACTION_MOVE, left - 200 * scale, top - 200 * scale);
        touch(view, MotionEvent.ACTION_UP, left - 200 * scale, top - 200 * scale);

        Bitmap cropped = done(screen);
        // The saved crop is the 150 by 100 frame at the picture's top-left, so its row 90 is
        // picture row 90, inside the red third.
        assertEquals(150, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertColor(Color.RED, cropped.getPixel(75, 90));
    }

    @Test
    public void cancelOrNoPictureReturnsNothing() {
        CropImage screen = crop(1, 1, null);
        // Cancel returns RESULT_CANCELED with no data and writes no file.
        screen.findViewById(R.id.btn_crop_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(null, shadowOf(screen).getResultIntent());
        assertFalse(output.exists());

        DataCache.getInstance().remove(PutBitmap.class);
        // With no PutBitmap in DataCache, the screen finishes at once as cancelled.
        CropImage empty = Robolectric.buildActivity(CropImage.class, new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("image-path", output.getPath())).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    /** The crop is saved as JPEG, so colours come back close, not equal. */
    private static void assertColor(int expected, int actual) {
        // The channel differences are summed, so a limit of 40 allows about 13 per channel of JPEG
        // drift.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual), diff < 40);
    }

    private static void touch(CropImage.CropView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds one event at the given view coordinates, then dispatches and recycles it; DOWN,
        // MOVE and UP in turn make one drag.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
