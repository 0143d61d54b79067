/*
 * Binds CatMain categories to RecyclerView cells, reusing CategoryListAdapter's NameViewHolder for
 * the name text. A tap on a cell calls back into the hosting ActivityCat with the category's id
 * and name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCat;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CatMain;

import java.util.ArrayList;

/**
 * One grid cell per design category, with its name. A tap opens the category's templates through
 * ActivityCat.openSubList.
 */
public class CatMainAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CatMain> categories;

    public CatMainAdapter(Context context, ArrayList<CatMain> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same holder type as CategoryListAdapter, so the item_cat_main layout needs
        // a tv_name TextView.
        return new CategoryListAdapter.NameViewHolder(StringBuilders.inflate(parent, R.layout.item_cat_main, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener can capture this position's category.
        final CatMain category = categories.get(position);
        ((CategoryListAdapter.NameViewHolder) holder).nameText.setText(category.getName());
        // A new listener is set on every bind and replaces the recycled view's old one. context
        // must be an ActivityCat, or the click throws ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityCat) context).openSubList(category.getId(), category.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, so the caller's later changes to it show up
        // once the adapter is notified.
        return categories.size();
    }
}
