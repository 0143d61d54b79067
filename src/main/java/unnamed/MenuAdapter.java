/*
 * Titles and icons are parallel lists read by position, and states is sized from titles once, in
 * the constructor. Rows rebind from these three on every refresh, so a tab's colour always follows
 * states. Clicks go to listener, which must be assigned before the first row is clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import java.util.ArrayList;

/**
 * The editor's tab strip: one icon and title per tab. A click reports the tab's position to the
 * listener as onPanelAction(0, position). updateMenu marks a tab as switched on (1) or off (0);
 * a tab that is on shows its icon in the accent colour.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    public Activity activity;
    public ArrayList<String> titles;
    public ArrayList<Integer> icons;
    public int[] states;
    public HostCallback listener;

    public MenuAdapter(Activity activity, ArrayList<String> titles, ArrayList<Integer> icons) {
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
        // Sized once, so titles must not be added after construction; a later title would have no
        // state slot.
        this.states = new int[titles.size()];
    }

    /** Positions past the tabs are ignored. */
    public void updateMenu(int position, int state) {
        // With five tabs, position 5 or higher is ignored; position must not be negative.
        if (position < states.length) {
            states[position] = state;
            // The whole list is rebound, although only one row changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(StringBuilders.inflate(parent, R.layout.item_menu_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, final int position) {
        holder.title.setText(titles.get(position));
        holder.icon.setImageResource(icons.get(position));
        // Only state 1 tints; any other value, 0 included, clears the filter. A recycled holder
        // needs that clearing so it does not keep another tab's colour.
        if (states[position] == 1) {
            holder.icon.setColorFilter(ContextColors.getColor(activity, R.color.colorAccent));
        } else {
            holder.icon.clearColorFilter();
        }
        // The listener captures this bind's position. Since updateMenu rebinds every row, the
        // captured value stays current as long as tabs are not reordered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPanelAction(0, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // titles alone gives the count, so icons needs at least as many entries.
        return titles.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MenuHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_menu);
            title = itemView.findViewById(R.id.tv_menu);
        }
    }
}
