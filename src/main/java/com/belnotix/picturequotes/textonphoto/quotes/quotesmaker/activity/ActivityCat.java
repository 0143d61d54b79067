/*
 * Fetches quote categories from the content server and shows them in a two-column grid. The
 * request runs asynchronously: onResponse fills the categories list, sets a new adapter and hides
 * the loading overlay once at least one category has arrived. openSubList starts ActivitySubList
 * for a chosen category, passing its id and a title built from its name.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CategoriesResponse;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CatMain;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.ApiCallback;
import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.CatMainAdapter;
import unnamed.EditorAssets;
import unnamed.ListItemAnimator;
import unnamed.RestClient;

public class ActivityCat extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public RelativeLayout backLayout, loadingLayout;
    public RecyclerView categoriesRecycler;
    public TextView headerTitle;

    public CatMainAdapter categoryAdapter;
    /**
     * Filled only inside the network callback, so it is empty until a response has been handled.
     */
    public ArrayList<CatMain> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        context = this;
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        categoriesRecycler = (RecyclerView) findViewById(R.id.rv_category);
        // Loading overlay; it stays visible when the request fails or returns no categories.
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_lodding);

        categoriesRecycler.setHasFixedSize(true);
        categoriesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        categoriesRecycler.setItemAnimator(new ListItemAnimator());

        backLayout.setOnClickListener(this);

        // The header text changes only when the caller passes a "title" extra.
        if (getIntent().hasExtra("title"))
            headerTitle.setText(getIntent().getStringExtra("title"));

        loadCategories();
    }


    public void loadCategories() {
        categories = new ArrayList<>();

        // The client is chosen by EditorAssets.contentServerApiUrl. The request passes
        // EditorAssets.contentServerKey, with the second argument fixed at 1.
        new RestClient.Builder().baseUrl(EditorAssets.contentServerApiUrl).build().create(ApiService.class).getCategories(EditorAssets.contentServerKey, 1).enqueue(new ApiCallback<CategoriesResponse>() {
            @Override
            public void onResponse(ApiCall<CategoriesResponse> apiCall, ApiResponse<CategoriesResponse> apiResponse) {
                // These two checks are independent, so one response can log both lines, showing it
                // has both a cached part and a network part.
                if (apiResponse.raw.cacheResponse() != null)
                    Log.e("Network", "response came from cache");

                if (apiResponse.raw.networkResponse() != null)
                    Log.e("Network", "response came from server");

                try {
                    // A missing body or data list throws here and is caught below, which leaves
                    // the grid empty and the overlay visible.
                    for (CatMain category : apiResponse.body.getData()) {
                        categories.add(category);
                    }

                    // A new adapter is built and attached on each handled response, after the list
                    // is filled.
                    categoryAdapter = new CatMainAdapter(context, categories);
                    categoriesRecycler.setAdapter(categoryAdapter);

                    // With zero categories the overlay stays visible over the empty grid.
                    if (categories.size() > 0)
                        loadingLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored: nothing is logged, no retry is made and the overlay stays.
            @Override
            public void onFailure(ApiCall<CategoriesResponse> apiCall, Throwable throwable) {
            }
        });
    }

    /**
     * For example, catId 5 with name "Love" sends the extras catId=5 and title "Love Quotes".
     */
    public void openSubList(int catId, String name) {
        Intent intent = new Intent(this, ActivitySubList.class);
        intent.putExtra("catId", catId);
        intent.putExtra("title", name + " Quotes");
        startActivity(intent);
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
