/*
 * Binds each Author to a grid cell that reuses the category layout and holder. The name is shown,
 * the background colour comes from the author's colour type, and a tap stores the name and a new
 * AuthorQuotesData in DataCache before starting ActivityAuthorQuoteList.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityAuthorQuoteList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Author;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.AuthorQuotesData;

import java.util.ArrayList;

/**
 * One grid cell per author, coloured by its temp (0 or 1). A tap hands the author's name and
 * quotes to ActivityAuthorQuoteList through DataCache.
 */
public class AuthorListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Author> authors;

    public AuthorListAdapter(Context context, ArrayList<Author> authors) {
        this.context = context;
        this.authors = authors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the category list's cell layout and its NameViewHolder, so onBindViewHolder casts
        // to that holder.
        return new CategoryListAdapter.NameViewHolder(StringBuilders.inflate(parent, R.layout.item_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Author author = authors.get(position);
        ((CategoryListAdapter.NameViewHolder) holder).nameText.setText(author.getName());
        // A colour type of 0 gives colorPrimary; any other value gives colorAccent.
        holder.itemView.setBackgroundResource(author.getColorType() == 0 ? R.color.colorPrimary : R.color.colorAccent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both puts happen before the activity starts, so the new screen finds the name
                // and the quotes already in the cache.
                DataCache.getInstance().put(author.getName());
                AuthorQuotesData quotesData = new AuthorQuotesData();
                // Only the quotes list is copied into the new AuthorQuotesData, and it is the same
                // list object as the author's.
                quotesData.setAlQuotes(author.getAlQuotes());
                DataCache.getInstance().put(quotesData);
                // Started from the adapter's context; with a non-Activity context, Android needs
                // FLAG_ACTIVITY_NEW_TASK for this call.
                context.startActivity(new Intent(context, ActivityAuthorQuoteList.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }
}
