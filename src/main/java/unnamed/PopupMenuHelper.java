/*
 * Wraps a PopupMenu built on the anchor, and sends every item click through one forwarding
 * listener installed in the constructor. Because of that, menuItemClickListener can be set or
 * replaced at any time after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Popup menu anchored to a view. The caller fills menu, sets menuItemClickListener and shows
 * popupMenu.
 */
public class PopupMenuHelper {
    public final Context context;
    public final Menu menu;
    public final PopupMenu popupMenu;
    public PopupMenuItemListener menuItemClickListener;

    public PopupMenuHelper(Activity activity, View anchor) {
        context = activity;
        popupMenu = new PopupMenu(activity, anchor);
        menu = popupMenu.getMenu();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // With no listener set, the click is reported as not handled.
                return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
            }
        });
    }

    public interface PopupMenuItemListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
