package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved designs grid: one cell per folder name of QuotesMaker/SavedQuotes with the design's
 * thumbnail. A tap reopens the design (QuoteItemClickListener); delete reports
 * onPanelAction(0, position) to the listener.
 */
public class SavedQuotesAdapter extends RecyclerView.Adapter<SavedQuotesAdapter.Holder> {
    public final Activity activity;
    public ArrayList<String> items;
    public ColorPickCallback listener;

    public SavedQuotesAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View deleteButton;

        public Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_saved_thumb);
            deleteButton = itemView.findViewById(R.id.tv_saved_delete);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(StringBuilders.inflate(parent, R.layout.item_saved_list, parent, false));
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
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.setTag(position);
        holder.deleteButton.setTag(position);
        // An updated design keeps its folder, so its thumbnail is always read anew.
        ImageRequest request = ImageLoader.getInstance().load(new File(Environment.getExternalStorageDirectory(),
                "QuotesMaker/SavedQuotes/" + items.get(position) + "/" + AdManager.DESIGN_THUMBNAIL));
        request.placeholder(R.drawable.no_image);
        request.error(R.drawable.no_image);
        request.fit();
        request.skipMemoryCache = true;
        request.into(holder.thumbnail, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
