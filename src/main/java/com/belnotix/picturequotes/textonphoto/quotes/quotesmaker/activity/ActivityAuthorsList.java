/*
 * Builds a two-column grid of authors from a JSON string held in the app data. Each inner JSON
 * array becomes one Author with its quotes, and each author gets a color type before the list goes
 * to the adapter. onCreate sets up the views, sets the header from the "title" extra if one is
 * passed, and calls loadAuthors. The color pattern uses the colorIndex and colorType fields, which
 * keep their values between calls.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.QuoteApplication;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Author;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AuthorListAdapter;
import unnamed.ListItemAnimator;

public class ActivityAuthorsList extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public RelativeLayout backLayout;
    public RecyclerView authorsRecycler;
    public TextView headerTitle;
    public AuthorListAdapter authorsAdapter;

    /**
     * A new list is made on each loadAuthors call.
     */
    public ArrayList<Author> authors = null;
    /**
     * Replaced for every author, so after loading it points to the last author's quotes; each
     * Author keeps its own list.
     */
    public ArrayList<Quotes> authorQuotes = null;

    /**
     * Position in the color cycle and the last color type assigned; both are used in loadAuthors.
     */
    public int colorIndex = 0, colorType = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        context = this;
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        authorsRecycler = (RecyclerView) findViewById(R.id.rv_category);
        authorsRecycler.setHasFixedSize(true);
        authorsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        authorsRecycler.setItemAnimator(new ListItemAnimator());

        backLayout.setOnClickListener(this);

        // Without a "title" extra the header keeps the text set by the layout.
        if (getIntent().hasExtra("title"))
            headerTitle.setText(getIntent().getStringExtra("title"));

        loadAuthors();
    }


    public void loadAuthors() {
        authors = new ArrayList<>();

        try {
            // Expected shape is an array of arrays of objects with "author" and, optionally,
            // "quote"; for example, [[{"author":"A","quote":"q1"},{"author":"A","quote":"q2"}]]
            // gives one author "A" with two quotes.
            JSONArray j_mainArray = new JSONArray(QuoteApplication.getAppData().getNativeKey4());

            for (int i = 0; i < j_mainArray.length(); i++) {
                JSONArray j_singleArray = j_mainArray.getJSONArray(i);
                authorQuotes = new ArrayList<>();

                Author author = new Author();

                for (int j = 0; j < j_singleArray.length(); j++) {
                    JSONObject j_quotes = j_singleArray.getJSONObject(j);

                    // The name is taken only from the first object. Later "author" values go onto
                    // each quote but are not compared with it. An empty inner array gives an
                    // Author with no name whose setAlQuotes is never called.
                    if (j == 0)
                        author.setName(j_quotes.getString("author"));

                    Quotes quote = new Quotes();
                    // optString returns an empty string when "quote" is missing, but getString
                    // throws when "author" is missing.
                    quote.setQuotes(j_quotes.optString("quote"));
                    quote.setAuthor(j_quotes.getString("author"));

                    authorQuotes.add(quote);
                    // This is called with the same list on every pass, which has the same effect
                    // as calling it once after the loop.
                    author.setAlQuotes(authorQuotes);
                }
                authors.add(author);
            }
        } catch (JSONException e) {
            // A parse error stops parsing at that point. Authors added so far are kept, the partly
            // built author is dropped, and the partial list still reaches the adapter below.
            e.printStackTrace();
        }

        // colorIndex starts at 0 and then cycles 1 to 4. This gives colorType values
        // 0,1,1,0,0,1,1,0,0… which form a checkerboard in two columns. colorIndex is a field, so a
        // second call continues the pattern instead of restarting it.
        for (int i = 0; i < authors.size(); i++) {
            if (colorIndex == 0)
                colorType = 0;
            else if (colorIndex == 1 || colorIndex == 2)
                colorType = 1;
            else if (colorIndex == 3 || colorIndex == 4)
                colorType = 0;

            colorIndex++;

            if (colorIndex > 4)
                colorIndex = 1;

            // Colors are set before the adapter is created, so the adapter receives the final
            // values.
            authors.get(i).setColorType(colorType);
        }

        authorsAdapter = new AuthorListAdapter(context, authors);
        authorsRecycler.setAdapter(authorsAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Pressing back closes the screen; no other click is handled.
                finish();
                break;
        }
    }
}
