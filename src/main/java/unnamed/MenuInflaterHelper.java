package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates menu resources into a Menu.
 */
public class MenuInflaterHelper extends MenuInflater {
    public MenuInflaterHelper(Context context) {
        super(context);
    }
}
