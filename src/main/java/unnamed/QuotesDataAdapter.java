/*
 * Binds Quotes to rows showing text, author and a favourite icon. Favourite state is read and
 * changed through AdManager with the adapter's context, and the icon shows whatever toggleFavorite
 * returns. A row tap leaves the quote in the DataCache singleton and asks the host to continue, so
 * context must be an ActivityCategoryQuoteList.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCategoryQuoteList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;

import java.util.ArrayList;

/**
 * One row per quote with its author and a favourite icon. A tap on the row puts the quote into
 * DataCache and opens the editor; a tap on the icon adds the quote to the favourites or takes it
 * off.
 */
public class QuotesDataAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Quotes> quotes;

    public QuotesDataAdapter(Context context, ArrayList<Quotes> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuoteViewHolder(StringBuilders.inflate(parent, R.layout.item_quote_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Quotes quote = quotes.get(position);
        // onCreateViewHolder only ever makes QuoteViewHolder, so the cast holds.
        final QuoteViewHolder quoteHolder = (QuoteViewHolder) holder;
        quoteHolder.quoteText.setText(quote.getQuotes());
        quoteHolder.authorText.setText(quote.getAuthor());
        // Set on every bind, because a recycled holder still shows the previous quote's icon.
        quoteHolder.favoriteView.setImageResource(AdManager.isFavorite(context, quote) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        // Captures this bind's quote and holder; rebinding replaces the listener, so a tap never
        // acts on an earlier quote.
        quoteHolder.favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggleFavorite's return value is taken as the new state: true shows the filled
                // icon.
                quoteHolder.favoriteView.setImageResource(AdManager.toggleFavorite(context, quote) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored first, so the quote is already in DataCache when the next screen opens.
                DataCache.getInstance().put(quote);
                openCreateQuotes();
            }
        });
    }

    /** The list screen shows its interstitial, if one is loaded, and then opens the editor. */
    public void openCreateQuotes() {
        ((ActivityCategoryQuoteList) context).showAdThenOpenCreate();
    }

    @Override
    public int getItemCount() {
        // One row per quote; an empty list shows no rows.
        return quotes.size();
    }

    public static class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView quoteText;
        public TextView authorText;
        public ImageView favoriteView;

        public QuoteViewHolder(View view) {
            super(view);
            quoteText = view.findViewById(R.id.tv_quote);
            authorText = view.findViewById(R.id.tv_author);
            favoriteView = view.findViewById(R.id.iv_favorite_quote);
        }
    }
}
