/*
 * Shows Category items in a grid. A tap on a cell leaves the category's name and quote list in the
 * DataCache singleton, then starts ActivityCategoryQuoteList.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCategoryQuoteList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Category;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.QuotesData;

import java.util.ArrayList;

/**
 * One grid cell per category, coloured by its temp (0 or 1). A tap hands the category's name and
 * quotes to ActivityCategoryQuoteList through DataCache.
 */
public class CategoryListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Category> categories;

    public CategoryListAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // NameViewHolder expects a tv_name view in the inflated layout.
        return new NameViewHolder(StringBuilders.inflate(parent, R.layout.item_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Category category = categories.get(position);
        ((NameViewHolder) holder).nameText.setText(category.getName());
        // colorType 0 gives colorPrimary; every other value, not just 1, gives colorAccent.
        holder.itemView.setBackgroundResource(category.getColorType() == 0 ? R.color.colorPrimary : R.color.colorAccent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DataCache keys by class, so the name is stored under String.class and replaces
                // any String left by an earlier tap.
                DataCache.getInstance().put(category.getName());
                // The quotes are copied into a fresh QuotesData, stored under QuotesData.class, so
                // they sit beside the name and do not replace it.
                QuotesData quotesData = new QuotesData();
                quotesData.setAlQuotes(category.getAlQuotes());
                DataCache.getInstance().put(quotesData);
                // Both puts happen before startActivity, so both values are in the cache before
                // the new screen is created.
                context.startActivity(new Intent(context, ActivityCategoryQuoteList.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * A grid cell with its name; AuthorListAdapter uses it too.
     */
    public static class NameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not call findViewById again.
         */
        public TextView nameText;

        public NameViewHolder(View view) {
            super(view);
            // Null when the layout has no tv_name view.
            nameText = view.findViewById(R.id.tv_name);
        }
    }
}
