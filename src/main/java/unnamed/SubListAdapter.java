/*
 * Loads each ThumbnailThumbFull's post thumb through ImageLoader into its cell, and sends taps to
 * the hosting ActivitySubList. posters is used directly, so changing it needs a notify.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivitySubList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailThumbFull;

import java.util.ArrayList;

/**
 * One grid cell per template thumbnail. The server gives one template per page in thumbnail order,
 * so a tap on cell n loads page n + 1.
 */
public class SubListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ThumbnailThumbFull> posters;

    public SubListAdapter(Context context, ArrayList<ThumbnailThumbFull> posters) {
        this.context = context;
        this.posters = posters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every cell is a ThumbViewHolder, which onBindViewHolder casts back
        // to.
        return new ThumbViewHolder(StringBuilders.inflate(parent, R.layout.item_sub_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageRequest request = ImageLoader.getInstance().load(posters.get(position).getPost_thumb());
        request.placeholder(R.drawable.no_image);
        request.error(R.drawable.no_image);
        request.into(((ThumbViewHolder) holder).thumbImage, null);
        // A new listener is set on every bind and captures that bind's position; a tap on the
        // third cell (position 2) calls loadPage(3). context must be an ActivitySubList, or the
        // cast throws on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivitySubList) context).loadPage(position + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    public static class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;

        public ThumbViewHolder(View view) {
            super(view);
            thumbImage = view.findViewById(R.id.iv_thumb);
        }
    }
}
