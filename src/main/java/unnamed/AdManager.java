package unnamed;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;
import android.content.Context;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that the screens share: the ad configuration and banners, favourites, bitmaps
 * for the editor and the saved designs.
 */
public class AdManager {
    public static Advertise advertise;

    /**
     * The favourite quotes, kept in the app-private preferences "favorite" as one JSON array of
     * {"quote","author"}. Never null: with nothing stored the list is empty.
     */
    public static ArrayList<Quotes> getQuotes(Context context) {
        ArrayList<Quotes> favorites = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences("favorite", Context.MODE_PRIVATE).getString("quotes", "[]"));
            for (int i = 0; i < array.length(); i++) {
                Quotes quote = new Quotes();
                quote.setQuotes(array.getJSONObject(i).optString("quote"));
                quote.setAuthor(array.getJSONObject(i).optString("author"));
                favorites.add(quote);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    public static boolean isFavorite(Context context, Quotes quote) {
        return indexOfQuote(getQuotes(context), quote) >= 0;
    }

    /** Adds the quote to the favourites, or takes it off when it is one; true if it is one now. */
    public static boolean toggleFavorite(Context context, Quotes quote) {
        ArrayList<Quotes> favorites = getQuotes(context);
        int index = indexOfQuote(favorites, quote);
        if (index >= 0)
            favorites.remove(index);
        else
            favorites.add(quote);

        JSONArray array = new JSONArray();
        try {
            for (Quotes favorite : favorites)
                array.put(new JSONObject().put("quote", favorite.getQuotes()).put("author", favorite.getAuthor()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.getSharedPreferences("favorite", Context.MODE_PRIVATE).edit().putString("quotes", array.toString()).apply();
        return index < 0;
    }

    /** A quote matches on its text and author. */
    private static int indexOfQuote(ArrayList<Quotes> favorites, Quotes quote) {
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getQuotes().equals(quote.getQuotes()) && favorites.get(i).getAuthor().equals(quote.getAuthor()))
                return i;
        }
        return -1;
    }
}
