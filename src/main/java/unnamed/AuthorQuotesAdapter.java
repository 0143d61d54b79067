/*
 * Reuses QuotesDataAdapter's rows and changes only what a tap does: openCreateQuotes calls
 * showAdThenOpenCreate on the hosting ActivityAuthorQuoteList.
 */
package unnamed;

import android.content.Context;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityAuthorQuoteList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;

import java.util.ArrayList;

/**
 * The rows of QuotesDataAdapter for one author's quotes; a tap opens the editor through
 * ActivityAuthorQuoteList. Each quote carries its own author, so the author name is not kept.
 */
public class AuthorQuotesAdapter extends QuotesDataAdapter {

    public AuthorQuotesAdapter(Context context, ArrayList<Quotes> quotes, String authorName) {
        super(context, quotes);
    }

    /**
     * Precondition: context must be an ActivityAuthorQuoteList, or the cast throws
     * ClassCastException.
     */
    @Override
    public void openCreateQuotes() {
        ((ActivityAuthorQuoteList) context).showAdThenOpenCreate();
    }
}
