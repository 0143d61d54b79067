/*
 * Adapter over a list of file paths. items is used directly, so a caller that changes it must
 * notify the adapter. Holder does the binding shared with SavedQuotesAdapter, and clicks reach
 * listener through the position tags that bind sets.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved images grid: one cell per picture path. A tap reports onPanelAction(1, position)
 * (preview); delete asks first (DeleteClickListener) and then reports onPanelAction(0, position).
 */
public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.Holder> {
    public final Activity context;
    public ArrayList<String> items;
    /**
     * Must be set before a cell is tapped; the click handler calls it without a null check.
     */
    public HostCallback listener;

    public SavedImagesAdapter(Activity context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    /** A saved cell with its thumbnail and delete button; SavedQuotesAdapter uses it too. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View deleteButton;

        public Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_saved_thumb);
            deleteButton = itemView.findViewById(R.id.tv_saved_delete);
        }

        /**
         * Tags the cell with its position and shows the picture. A saved file is rewritten under the
         * same name (a shared picture, an updated design), so it is always read anew.
         */
        public void bind(int position, File picture) {
            // Clicks read these tags instead of a captured index, so the listeners made once per
            // holder serve any position it is rebound to. Both views are tagged because the item
            // click and the delete click each read their own view's tag.
            itemView.setTag(position);
            deleteButton.setTag(position);
            ImageRequest request = ImageLoader.getInstance().load(picture);
            request.placeholder(R.drawable.no_image);
            request.error(R.drawable.no_image);
            request.fit();
            request.skipMemoryCache = true;
            request.into(thumbnail, null);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached here, once per holder, not in onBindViewHolder. Recycled cells
        // keep them and take their position from the tag.
        Holder holder = new Holder(StringBuilders.inflate(parent, R.layout.item_saved_list, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, from the tag of the last bind.
                listener.onPanelAction(1, StringBuilders.getTagPosition(view));
            }
        });
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The path becomes a File whether or not it still exists. For a missing file, what is
        // shown comes from the request's error drawable.
        holder.bind(position, new File(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
