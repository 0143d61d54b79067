/*
 * Two notifications a page sends its host screen, each passing the isBitmap flag and the path
 * together.
 */
package unnamed;

/**
 * Implemented by the screen that hosts ReadyCategoryFragment pages: a picture to show large (a
 * downloaded file when isBitmap, else its url), and a downloaded picture chosen as background.
 */
public interface ImageSelectListener {
    void loadPreview(boolean isBitmap, String imagePath);

    void onImageSelected(boolean isBitmap, String imagePath);
}
