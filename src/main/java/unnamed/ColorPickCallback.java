package unnamed;

/**
 * Callbacks from the editor's pickers and item lists to the screen that hosts them: the tab strip
 * and item adapters report an action on a position, the colour picker reports the colour chosen
 * for a dialog id.
 */
public interface ColorPickCallback {
    void onPanelAction(int type, int position);

    void onFontSelected(boolean isAssets, String path);

    void onEffectSelected(boolean isAssets, String path);

    /**
     * The colour picked in the ColorPickerDialog opened with dialogId. Only the editor opens the
     * picker, so the other hosts keep this empty default.
     */
    default void onColorSelected(int dialogId, int color) {
    }
}
