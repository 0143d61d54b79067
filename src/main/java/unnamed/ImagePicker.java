/*
 * Helps an activity pick and crop images. A chooser for any image type starts with a request code
 * from the caller, and two crop screens start with codes 3 and 4. handleResult decodes returned
 * images only for codes 1 and 2. maxSize starts at 500, but the only constructor replaces it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.cropimageprossec.CropImage;

import java.io.File;
import java.io.FileNotFoundException;

public class ImagePicker {
    public Activity activity;
    public String chooserTitle;

    public int maxSize = 500;

    public ImagePicker(Activity activity, String chooserTitle, int maxSize) {
        this.activity = activity;
        this.chooserTitle = chooserTitle;
        this.maxSize = maxSize;
    }

    /**
     * Only RESULT_OK is decoded, and data must then be non-null. Request 1 decodes at
     * maxSize and request 2 at the canvas width. Other codes, or a missing file, return null.
     */
    public Bitmap handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                return AppUtils.loadBitmap(activity, data.getData(), maxSize);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else if (requestCode != 2 || resultCode != Activity.RESULT_OK) {
            return null;
        } else {
            try {
                return AppUtils.loadBitmap(activity, data.getData(), EditorAssets.canvasWidth);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The caller's request code comes back with the result, and handleResult decodes only codes 1
     * and 2.
     */
    public void pickFromGallery(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        this.activity.startActivityForResult(Intent.createChooser(intent, this.chooserTitle), requestCode);
    }

    public void startCrop(File file, int aspectX, int aspectY) {
        Intent intent = new Intent(this.activity, CropImage.class);
        // The crop screen receives the file as a path string.
        intent.putExtra("image-path", file.getPath());
        // scale is passed as false, and aspectX and aspectY set the crop shape; the result arrives
        // under request code 3.
        intent.putExtra("scale", false);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        this.activity.startActivityForResult(intent, 3);
    }

    public void startCropWithRatio(File file, String ratio) {
        Intent intent = new Intent(this.activity, CropImage.class);
        intent.putExtra("image-path", file.getPath());
        intent.putExtra("scale", false);
        // The aspect extras are fixed at 1:1 here and the ratio string is passed with them; the
        // result arrives under request code 4.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("ratio", ratio);
        this.activity.startActivityForResult(intent, 4);
    }
}
