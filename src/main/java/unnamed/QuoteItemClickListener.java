/*
 * Opens ActivityCreateQuotes for a saved quote when a list row is clicked. The row's entry from
 * owner.items goes in as "folder", with "issave" set to 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCreateQuotes;

public class QuoteItemClickListener implements View.OnClickListener {
    public final SavedQuotesAdapter owner;

    public QuoteItemClickListener(SavedQuotesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The clicked view yields the row position, an index into owner.items.
        int position = StringBuilders.getTagPosition(view);
        Intent intent = new Intent(owner.activity, ActivityCreateQuotes.class);
        intent.putExtra("issave", 1);
        intent.putExtra("folder", owner.items.get(position));
        // Request code 100 lets the owning activity pick out this result when the editor returns.
        owner.activity.startActivityForResult(intent, 100);
    }
}
