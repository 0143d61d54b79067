/*
 * Decodes a picture from a content Uri in two passes: first only its bounds, to choose a
 * power-of-two sample size, then the pixels. An exact scale down follows if the decoded picture is
 * still larger than maxSize.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for pictures that the user picks.
 */
public class AppUtils {

    /**
     * Decodes the picture at uri so that its longer side is at most maxSize pixels, keeping its
     * aspect. Null when the content is no picture.
     */
    public static Bitmap loadBitmap(Activity activity, Uri uri, int maxSize) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        decode(activity, uri, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // A content that is not a picture leaves the sizes at -1, so it ends here with null.
        if (longer <= 0) {
            return null;
        }
        // Halving while the picture stays at least twice maxSize, then an exact scale below.
        options.inSampleSize = 1;
        // For example, with a longer side of 4000 and maxSize 1080: 2000 >= 1080 gives a sample
        // size of 2, then 1000 < 1080 stops, so the decode is about 2000 and the scale below
        // brings it to 1080.
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(activity, uri, options);
        // The decoder may round sizes, so this check, not the sample size alone, decides whether
        // scaling is needed.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The floor of 1 keeps a very thin picture from scaling to a width or height of zero.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * A new stream is opened on each call, since the bounds pass has already read the first one.
     */
    private static Bitmap decode(Activity activity, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
