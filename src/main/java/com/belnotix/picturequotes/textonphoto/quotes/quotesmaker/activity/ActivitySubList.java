/*
 * Shows the templates of one category, whose id comes from the intent, as a two-column grid of
 * thumbnails fetched from the content server. It also loads an interstitial ad: AdMob when the ad
 * flag is "2", and Facebook for any other flag. loadPage and loadTemplates fetch a single
 * template. Its reply goes to ThumbnailResponseHandler, which fills the template fields below and
 * starts the image downloads. loadTemplates must reset those lists and show the progress dialog
 * before the request, because the handler adds to the lists and dismisses the dialog when
 * something fails.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Sticker_info;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Text_info;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailCo;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailDataList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailThumbFull;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailWithList;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.EditorAssets;
import unnamed.ListItemAnimator;
import unnamed.RestClient;
import unnamed.SubListAdapter;

public class ActivitySubList extends AppCompatActivity implements View.OnClickListener {

    public Context context;

    public SubListAdapter adapter;

    public TextView headerTitle;

    public RelativeLayout backLayout, loadingLayout;
    public RecyclerView recyclerView;

    /**
     * Category id from the "catId" extra, or 2 when the extra is missing.
     */
    public int catId;

    public ArrayList<ThumbnailThumbFull> posterList;

    /**
     * thumbnails, textInfoList, stickerInfoList, imageUrls and ratio are reset by loadTemplates
     * and filled in by ThumbnailResponseHandler.
     */
    public ArrayList<ThumbnailCo> thumbnails;
    public ArrayList<Text_info> textInfoList;
    public ArrayList<Sticker_info> stickerInfoList;
    public ArrayList<String> imageUrls;
    public String ratio;

    /**
     * A new dialog is made on each loadTemplates. ThumbnailResponseHandler dismisses it on
     * failure.
     */
    public ProgressDialog progressDialog;

    /**
     * Only one of the two interstitials is created, chosen by the ad flag in onCreate.
     */
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_list);

        context = this;

        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_category);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_lodding);

        // Tells the grid that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new ListItemAnimator());

        backLayout.setOnClickListener(this);

        if (getIntent().hasExtra("title"))
            headerTitle.setText(getIntent().getStringExtra("title"));
        catId = getIntent().getIntExtra("catId", 2);

        loadThumbnails();

        // No interstitial is loaded until AdManager.advertise has been set. The splash screen's
        // local configuration sets "1", which selects Facebook.
        if (AdManager.advertise != null) {
            if (AdManager.advertise.getFlag().equalsIgnoreCase("2")) {
                loadAdmobInterstitial();
            } else {
                loadFacebookInterstitial();
            }
        }

    }

    /**
     * Fills posterList from the first data entry of the reply and sets a new adapter on every
     * successful response.
     */
    public void loadThumbnails() {

        posterList = new ArrayList<>();
        // Builds the API client on the content server base URL for each call.
        ApiService api = new RestClient.Builder().baseUrl(EditorAssets.contentServerApiUrl).build().create(ApiService.class);
        // Asks (type 1) for the thumbnails of category catId with ratio "1:1".
        ApiCall<ThumbnailWithList> call = api.getTemplates(EditorAssets.contentServerKey, 1, catId, "1:1");
        call.enqueue(new ApiCallback<ThumbnailWithList>() {
            @Override
            public void onResponse(ApiCall<ThumbnailWithList> call, ApiResponse<ThumbnailWithList> response) {

                try {

                    // Only the first data entry is read. An empty list throws, and the exception
                    // is caught below.
                    ThumbnailDataList thumbInfo = response.body.getData().get(0);

                    for (ThumbnailThumbFull poster : thumbInfo.getPoster_list())
                        posterList.add(poster);
                    // The loading layout is hidden only when posters arrived. With an empty list
                    // it stays visible over the empty grid.
                    if (posterList.size() > 0) {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    adapter = new SubListAdapter(context, posterList);
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Does nothing, so after a failed request the loading layout stays visible.
            @Override
            public void onFailure(ApiCall<ThumbnailWithList> call, Throwable t) {

            }
        });
    }

    /**
     * Loads an AdMob interstitial right away. Closing the ad loads the next one, so
     * showInterstitialAd can find a loaded ad again.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdManager.advertise.getAdmobIntertial());
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                AdRequest nextRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                admobInterstitial.loadAd(nextRequest);
            }
        });
    }

    /**
     * Facebook counterpart. Dismissing the ad loads a new one, and loadAd at the end starts the
     * first load.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdManager.advertise.getFacebookIntertial());
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }

    /**
     * Uses the page number as the template index within this screen's category.
     */
    public void loadPage(int currentPage) {
        loadTemplates(catId, currentPage);
    }

    /**
     * The lists are replaced before the request because the handler adds to thumbnails and reads
     * element 0. With a leftover list, element 0 would be an older template.
     */
    public void loadTemplates(int catId, int currentPage) {
        thumbnails = new ArrayList<>();
        textInfoList = new ArrayList<>();
        stickerInfoList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        showProgressDialog();
        ApiService api = new RestClient.Builder().baseUrl(EditorAssets.contentServerApiUrl).build().create(ApiService.class);
        // The template endpoint, with the page number in place of the ratio string: page n is the
        // category's n-th template. The reply is handled as ThumbnailInfo.
        api.getTemplate(EditorAssets.contentServerKey, 1, catId, currentPage).enqueue(new ThumbnailResponseHandler(this));
    }

    /**
     * The dialog cannot be cancelled, so it stays on screen until other code dismisses it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Downloading Templates");
        progressDialog.setMessage("Downloading is in progress, Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Shows an ad only if one has finished loading. A Facebook ad that is loaded but invalidated
     * is skipped.
     */
    public void showInterstitialAd() {
        if (AdManager.advertise != null) {
            if (AdManager.advertise.getFlag().equalsIgnoreCase("2")) {
                if (admobInterstitial.isLoaded())
                    admobInterstitial.show();
            } else {
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        if (facebookInterstitial.isAdInvalidated()) {

                        } else {
                            facebookInterstitial.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes children before their parent, because a directory must be empty before delete can
     * remove it. Example: for .Resorces containing a.png and sub/b.png, the order is a.png, b.png,
     * sub, .Resorces.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        }
        fileOrDirectory.delete();
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook ad, when one was created, before the activity is torn down.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener.
        if (v.getId() == R.id.rl_back)
            finish();
    }

}
