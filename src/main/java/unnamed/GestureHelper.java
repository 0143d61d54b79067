package unnamed;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Detects the long press that starts a drag in TouchHelper. Same role as GestureDetectorCompat.
 */
public class GestureHelper extends GestureDetector {

    public GestureHelper(Context context, TouchHelper.ItemGestureListener listener) {
        super(context, listener);
    }
}
