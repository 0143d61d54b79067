/*
 * Turns a direction name, looked up by index, into a GradientDrawable.Orientation.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Maps a gradient direction index (a position in EditorAssets.gradientDirections, as the gradient
 * panel's spinner shows them) to its GradientDrawable orientation.
 */
public class GradientOrientations {
    public static GradientDrawable.Orientation getOrientation(int index) {
        // The stored name must match a constant such as TOP_BOTTOM exactly, or valueOf throws
        // IllegalArgumentException. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return GradientDrawable.Orientation.valueOf(EditorAssets.gradientDirections[index]);
    }
}
