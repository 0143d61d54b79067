/*
 * Reuses SavedImagesAdapter.Holder and its bind, so both grids tag cells and load thumbnails the
 * same way; only the bound file and the click targets differ. items holds folder names, not paths,
 * and is used directly, so changes need a notify.
 */
package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved designs grid: one cell per folder name of QuotesMaker/SavedQuotes with the design's
 * thumbnail, in the cells of SavedImagesAdapter. A tap reopens the design (QuoteItemClickListener);
 * delete reports onPanelAction(0, position) to the listener.
 */
public class SavedQuotesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.Holder> {
    public final Activity activity;
    public ArrayList<String> items;
    /**
     * Must be set before delete is tapped; it is called without a null check.
     */
    public HostCallback listener;

    public SavedQuotesAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public SavedImagesAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SavedImagesAdapter.Holder holder = new SavedImagesAdapter.Holder(StringBuilders.inflate(parent, R.layout.item_saved_list, parent, false));
        // One QuoteItemClickListener per holder, created here and given this adapter rather than a
        // position.
        holder.itemView.setOnClickListener(new QuoteItemClickListener(this));
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPanelAction(0, StringBuilders.getTagPosition(view));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SavedImagesAdapter.Holder holder, int position) {
        // Example: item "q1" binds external storage/QuotesMaker/SavedQuotes/q1/ followed by
        // AdManager.DESIGN_THUMBNAIL. The storage root is read again on every bind.
        holder.bind(position, new File(Environment.getExternalStorageDirectory(),
                "QuotesMaker/SavedQuotes/" + items.get(position) + "/" + AdManager.DESIGN_THUMBNAIL));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
