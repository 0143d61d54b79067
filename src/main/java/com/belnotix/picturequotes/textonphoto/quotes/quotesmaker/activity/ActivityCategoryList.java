/*
 * Builds a two-column grid of categories from a JSON string held in the app data, in the same way
 * as the author grid. Each inner JSON array becomes one Category with its quotes, and each
 * category gets a color type before the list goes to the adapter. onCreate sets up the views, sets
 * the header from the "title" extra if one is passed, and calls loadCategoryList. The color
 * pattern uses the colorIndex and colorType fields, which keep their values between calls.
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
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Category;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.CategoryListAdapter;
import unnamed.ListItemAnimator;

public class ActivityCategoryList extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public RelativeLayout backLayout;
    public RecyclerView categoryRecycler;
    public TextView headerTitle;

    public CategoryListAdapter categoryListAdapter;
    /**
     * A new list is made on each loadCategoryList call.
     */
    public ArrayList<Category> categories = null;
    /**
     * Replaced for every category, so after loading it points to the last category's quotes; each
     * Category keeps its own list.
     */
    public ArrayList<Quotes> categoryQuotes = null;

    /**
     * Position in the color cycle and the last color type assigned; both are used in
     * loadCategoryList.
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
        categoryRecycler = (RecyclerView) findViewById(R.id.rv_category);
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        categoryRecycler.setItemAnimator(new ListItemAnimator());

        backLayout.setOnClickListener(this);

        // Without a "title" extra the header keeps the text set by the layout.
        if (getIntent().hasExtra("title"))
            headerTitle.setText(getIntent().getStringExtra("title"));

        loadCategoryList();
    }


    public void loadCategoryList() {
        categories = new ArrayList<>();

        try {
            // Expected shape is an array of arrays of objects with "category", "quote" and
            // "author"; for example, [[{"category":"Life","quote":"q1","author":"A"}]] gives
            // category "Life" with one quote by A.
            JSONArray j_mainArray = new JSONArray(QuoteApplication.getAppData().getNativeKey3());

            for (int i = 0; i < j_mainArray.length(); i++) {
                JSONArray j_singleArray = j_mainArray.getJSONArray(i);
                categoryQuotes = new ArrayList<>();

                Category category = new Category();

                for (int j = 0; j < j_singleArray.length(); j++) {
                    JSONObject j_quotes = j_singleArray.getJSONObject(j);

                    // The name is taken only from the first object. An empty inner array gives a
                    // Category with no name whose setAlQuotes is never called.
                    if (j == 0)
                        category.setName(j_quotes.getString("category"));

                    Quotes catQuote = new Quotes();
                    // Here "quote" is read with getString, so a missing quote throws, just as a
                    // missing author does; the author list instead reads quotes with optString.
                    catQuote.setQuotes(j_quotes.getString("quote"));
                    catQuote.setAuthor(j_quotes.getString("author"));

                    categoryQuotes.add(catQuote);
                    // This is called with the same list on every pass, which has the same effect
                    // as calling it once after the loop.
                    category.setAlQuotes(categoryQuotes);
                }
                categories.add(category);
            }
        } catch (JSONException e) {
            // A parse error stops parsing at that point. Categories added so far are kept, the
            // partly built one is dropped, and the partial list still reaches the adapter.
            e.printStackTrace();
        }

        // colorIndex starts at 0 and then cycles 1 to 4. This gives colorType values
        // 0,1,1,0,0,1,1,0… which form a checkerboard in two columns. The field is not reset, so a
        // repeat call continues the sequence.
        for (int i = 0; i < categories.size(); i++) {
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
            categories.get(i).setColorType(colorType);
        }

        categoryListAdapter = new CategoryListAdapter(context, categories);
        categoryRecycler.setAdapter(categoryListAdapter);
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
