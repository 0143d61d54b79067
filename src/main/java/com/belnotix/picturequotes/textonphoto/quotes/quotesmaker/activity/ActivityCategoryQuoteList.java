/*
 * Shows one category's quotes in their cached order and puts an interstitial ad in front of the
 * quote-creation screen. The quotes and the header text come from the shared DataCache. onCreate
 * builds the views, fills the list and then loads either an AdMob or a Facebook interstitial,
 * chosen by the flag in AdManager.advertise. When the matching ad is ready, showAdThenOpenCreate
 * shows it and leaves navigation to the ad's close or dismiss callback, which opens
 * ActivityCreateQuotes and loads the next ad; otherwise it opens the screen directly. onDestroy
 * removes the cached QuotesData and destroys the Facebook ad.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.QuotesData;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.DataCache;
import unnamed.ListItemAnimator;
import unnamed.QuotesDataAdapter;

public class ActivityCategoryQuoteList extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public RelativeLayout backLayout;
    public RecyclerView quotesRecycler;
    public TextView headerTitle;

    public QuotesDataAdapter quotesDataAdapter;
    /**
     * A new list is made on each loadQuotes call; it stays null until onCreate runs.
     */
    public ArrayList<Quotes> quotes = null;

    /**
     * Created only by loadAdmobAd, which runs only when an advert config exists and its flag is
     * "2".
     */
    public InterstitialAd admobInterstitial;
    /**
     * Created only by loadFacebookAd, which runs only when an advert config exists and its flag is
     * not "2".
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        context = this;
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        quotesRecycler = (RecyclerView) findViewById(R.id.rv_category);
        quotesRecycler.setHasFixedSize(true);
        quotesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        quotesRecycler.setItemAnimator(new ListItemAnimator());

        backLayout.setOnClickListener(this);

        // The header shows the cached String upper-cased, or the quotes string resource
        // upper-cased when none is stored.
        headerTitle.setText(DataCache.getInstance().get(String.class) != null ? DataCache.getInstance().get(String.class).toUpperCase() : getString(R.string.quotes).toUpperCase());

        loadQuotes();

        Advertise advertise = AdManager.advertise;
        if (advertise != null) {
            // The flag "2" (compared ignoring case) selects AdMob and any other value selects
            // Facebook; with no config no interstitial is loaded and showAdThenOpenCreate
            // navigates directly.
            if (advertise.getFlag().equalsIgnoreCase("2"))
                loadAdmobAd();
            else
                loadFacebookAd();
        }
    }


    /**
     * Copies the cached quotes in their stored order, with no shuffle; the adapter receives only
     * the context and the list. With no cached QuotesData the list stays empty.
     */
    public void loadQuotes() {
        quotes = new ArrayList<>();

        if (DataCache.getInstance().get(QuotesData.class) != null)
            quotes.addAll(DataCache.getInstance().get(QuotesData.class).getAlQuotes());

        quotesDataAdapter = new QuotesDataAdapter(context, quotes);
        quotesRecycler.setAdapter(quotesDataAdapter);
    }


    public void loadAdmobAd() {
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdManager.advertise.getAdmobIntertial());
        // The ad unit id comes from advertise.getAdmobIntertial(); the request also names one test
        // device.
        admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("134C3FC17FECC956A115BF15183C7F93").build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            // After show(), closing the ad opens the create screen, and the next ad is requested
            // at once so a later isLoaded() check can succeed.
            @Override
            public void onAdClosed() {
                openCreateQuotes();
                admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("134C3FC17FECC956A115BF15183C7F93").build());
            }
        });
    }


    public void loadFacebookAd() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdManager.advertise.getFacebookIntertial());
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Dismissing the ad opens the create screen, and a new loadAd prepares the next one.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                openCreateQuotes();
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
        // The listener is already attached when loading starts.
        facebookInterstitial.loadAd();
    }


    public void openCreateQuotes() {
        Intent createIntent = new Intent(this, ActivityCreateQuotes.class);
        startActivity(createIntent);
    }


    /**
     * Opens the create screen either now or later from the shown ad's close or dismiss callback.
     */
    public void showAdThenOpenCreate() {
        Advertise advertise = AdManager.advertise;
        if (advertise != null) {
            if (advertise.getFlag().equalsIgnoreCase("2")) {
                // An AdMob ad is shown only once it has loaded; otherwise navigation happens at
                // once.
                if (admobInterstitial.isLoaded())
                    admobInterstitial.show();
                else
                    openCreateQuotes();
            } else {
                // If no Facebook ad object exists or none has loaded yet, the screen opens
                // directly and the rest is skipped.
                if (facebookInterstitial == null || !facebookInterstitial.isAdLoaded()) {
                    openCreateQuotes();
                    return;
                }

                // A loaded ad that the SDK reports as invalidated is not shown; the screen opens
                // directly.
                if (facebookInterstitial.isAdInvalidated())
                    openCreateQuotes();
                else
                    facebookInterstitial.show();
            }
        } else {
            // With no advert config no interstitial exists, so navigation is direct.
            openCreateQuotes();
        }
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


    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this the cache holds no QuotesData, so a new instance shows an empty list unless
        // the data is stored again. The String used for the header stays cached.
        DataCache.getInstance().remove(QuotesData.class);

        // The Facebook ad exists only on the Facebook path, so it is checked for null before
        // destroy.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
    }
}
