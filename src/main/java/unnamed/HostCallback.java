/*
 * Interface that the editor's panels, pickers and adapters call back through; the hosting activity
 * implements it.
 */
package unnamed;

/**
 * Callbacks from the editor's pickers and item lists to the screen that hosts them: the tab strip
 * and item adapters report an action on a position, a background picture's view button and
 * thumbnail report their picture (a downloaded file when isFile, else its url), the colour picker
 * reports the colour chosen for a dialog id.
 */
public interface HostCallback {
    void onPanelAction(int type, int position);

    void onPreviewClicked(boolean isFile, String path);

    void onImageClicked(boolean isFile, String path);

    /**
     * The colour picked in the ColorPickerDialog opened with dialogId. Only the editor opens the
     * picker, so the other hosts keep this empty default.
     */
    default void onColorSelected(int dialogId, int color) {
    }
}
