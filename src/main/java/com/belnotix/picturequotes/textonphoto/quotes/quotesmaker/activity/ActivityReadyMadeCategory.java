/*
 * Shows the server's background images grouped by category, one tab per category, and returns the
 * image the user picks to the calling activity. loadBackgrounds either rebuilds the category list
 * from DataCache or falls back to loadCategories, which downloads and parses the JSON and then
 * caches it. Both paths fill the static backgroundCategories list first, because setupPager builds
 * one ReadyCategoryFragment per entry from that list. Each fragment gets only its position through
 * the "index" argument. Through ImageSelectListener, loadPreview opens a full-size preview overlay
 * and onImageSelected ends the activity with the chosen path.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.BackgroundCategory;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.BackgroundCategoryImage;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.OnlineBackgroundData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.DataCache;
import unnamed.EditorAssets;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageSelectListener;
import unnamed.AdManager;
import unnamed.ProgressHelper;
import unnamed.ReadyCategoryFragment;
import unnamed.RestClient;
import unnamed.SupportFragmentManager;

public class ActivityReadyMadeCategory extends AppCompatActivity implements View.OnClickListener, ImageSelectListener {
    /**
     * Static and replaced on each load; entry i belongs to tab i and to the fragment whose "index"
     * argument is i.
     */
    public static ArrayList<BackgroundCategory> backgroundCategories;
    public ProgressHelper progressHelper;
    public Context context;
    /**
     * Same order as backgroundCategories, filled by setupPager.
     */
    public ArrayList<ReadyCategoryFragment> fragments;

    public RelativeLayout backLayout, previewLayout;
    public ImageView previewImage;
    public TextView headerTitle;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_category);
        // Puts a banner ad into the rl_ad container.
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));

        context = this;
        progressHelper = new ProgressHelper(context);
        previewImage = findViewById(R.id.iv_preview);
        previewLayout = findViewById(R.id.rl_preview);
        backLayout = findViewById(R.id.rl_back);
        headerTitle = findViewById(R.id.tv_header_title);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        backLayout.setOnClickListener(this);
        headerTitle.setText(getResources().getString(R.string.backgrounds));
        // Tapping the preview only hides the overlay and leaves the pager as it was.
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewLayout.setVisibility(View.GONE);
            }
        });
        // Runs last because both load paths use viewPager and tabLayout, which must already be
        // bound.
        loadBackgrounds();
    }

    /**
     * Shows the progress dialog, asks the content server for backgrounds with argument 1, and
     * builds the pager when the reply arrives; the dialog is dismissed on success and on failure.
     */
    public void loadCategories() {
        progressHelper.dialog.show();
        RestClient.Builder builder = new RestClient.Builder();
        builder.baseUrl(EditorAssets.contentServerApiUrl);
        builder
                .build()
                .create(ApiService.class)
                .getBackgrounds(1)
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(ApiCall<ResponseBody> call, ApiResponse<ResponseBody> response) {
                        progressHelper.dialog.dismiss();

                        try {
                            // Any read, null or JSON error below is only printed, so the dialog
                            // closes but no tabs are built.
                            String json = response.body.string();
                            backgroundCategories = new ArrayList<>();

                            JSONObject object = new JSONObject(json);
                            // Expected shape: an object whose "thumbnail_bg" array holds
                            // categories, each with "category_name" and a "category_list" of
                            // images.
                            JSONArray mainArray = object.getJSONArray("thumbnail_bg");

                            for (int i = 0; i < mainArray.length(); i++) {
                                BackgroundCategory backgroundCategory = new BackgroundCategory();
                                JSONObject categoryObject = mainArray.getJSONObject(i);

                                // The category id is its position in the server array, not a value
                                // sent by the server.
                                backgroundCategory.setId(i);
                                backgroundCategory.setName(categoryObject.getString("category_name"));

                                JSONArray categorylistArray = categoryObject.getJSONArray("category_list");
                                ArrayList<BackgroundCategoryImage> images = new ArrayList<>();

                                for (int j = 0; j < categorylistArray.length(); j++) {
                                    BackgroundCategoryImage categoryImage = new BackgroundCategoryImage();
                                    JSONObject imageObject = categorylistArray.getJSONObject(j);

                                    // The server sends "id" as a string, so it is parsed to an
                                    // int; "bg_image" becomes the image name and "bg_thumb" its
                                    // icon.
                                    categoryImage.setId(Integer.parseInt(imageObject.getString("id")));
                                    categoryImage.setName(imageObject.getString("bg_image"));
                                    categoryImage.setIcon(imageObject.getString("bg_thumb"));
                                    images.add(categoryImage);
                                }

                                backgroundCategory.setAlBackgroundCategory(images);
                                backgroundCategories.add(backgroundCategory);
                            }

                            OnlineBackgroundData backgroundData = new OnlineBackgroundData();
                            backgroundData.setAlBackground(backgroundCategories);
                            // Caching the parsed list lets loadBackgrounds skip the network the
                            // next time this screen opens.
                            DataCache.getInstance().put(backgroundData);
                            // An offscreen limit of size minus one keeps every page alive; with 5
                            // categories the limit is 4, so all 5 fragments stay created.
                            viewPager.setOffscreenPageLimit(backgroundCategories.size() - 1);
                            setupPager(viewPager);
                            // Called after setupPager has set the adapter, so the tab titles come
                            // from getPageTitle.
                            tabLayout.setupWithViewPager(viewPager);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiCall<ResponseBody> call, Throwable throwable) {
                        progressHelper.dialog.dismiss();
                    }
                });
    }

    /**
     * Creates a new fragments list and adapter on each call and adds the category names as page
     * titles in the same order as the fragments.
     */
    public void setupPager(ViewPager pager) {
        fragments = new ArrayList<>();
        CategoryPagerAdapter adapter = new
                CategoryPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < backgroundCategories.size(); i++) {
            Fragment fragment = new ReadyCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add((ReadyCategoryFragment) fragment);
            String name = backgroundCategories.get(i).getName();
            adapter.mFragmentList.add(fragment);
            adapter.mFragmentTitleList.add(name);
            // The adapter is set again on each pass, and after the last pass it holds every
            // category.
            pager.setAdapter(adapter);
        }
    }

    @Override
    public void loadPreview(boolean isBitmap, String imagePath) {
        previewLayout.setVisibility(View.VISIBLE);
        ImageRequest imageRequest;
        if (isBitmap) {
            imageRequest = ImageLoader.get().loadFile(new File(imagePath));
        } else {
            imageRequest = ImageLoader.get().load(imagePath);
        }
        imageRequest.placeholder(R.drawable.no_image);
        imageRequest.error(R.drawable.no_image);
        imageRequest.into(previewImage,null);
    }

    /**
     * Serves pages from two lists that setupPager fills together, so the fragment and the title at
     * one position belong to the same category.
     */
    public class CategoryPagerAdapter extends BaseFragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public CategoryPagerAdapter(SupportFragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Fetches from the network only on a cache miss; on a hit, it copies the cached categories
     * into a new list and builds the tabs the same way loadCategories does.
     */
    public void loadBackgrounds() {
        if (DataCache.getInstance().get(OnlineBackgroundData.class) == null) {
            loadCategories();
        } else {
            backgroundCategories = new ArrayList<>();
            backgroundCategories.addAll(DataCache.getInstance().get(OnlineBackgroundData.class).getAlBackground());
            viewPager.setOffscreenPageLimit(backgroundCategories.size() - 1);
            setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onImageSelected(boolean isBitmap,String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("bgpath", ""+imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // The first back press closes an open preview, and only a back press with no preview open
        // finishes.
        if (View.GONE == previewLayout.getVisibility()) {
            finish();
        } else {
            previewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // rl_back is the only view given this listener.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
