/*
 * Runs the app's home screen, a menu of cards that each open another screen, and decides whether a
 * full-screen ad, a storage-permission request or neither comes first. A tap stores the card's
 * code in selectedIndex, then checkPermissionsAndOpen either asks for storage permission or goes
 * straight on. It calls openSelectedScreen directly, or through showInterstitialAd, whose
 * ad-closed callbacks call openSelectedScreen as well. AdManager.advertise chooses AdMob when its
 * flag is "2" and the Facebook ad SDK otherwise, for both the banner-style native ad and the
 * interstitial. Pressing back shows a rate-us dialog until the "rating" preference becomes true,
 * and after that it exits.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.QuotesData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.AlertDialogHelper;
import unnamed.AdLoadFailedListener;
import unnamed.ContextColors;
import unnamed.DataCache;
import unnamed.FacebookNativeAdListener;
import unnamed.NativeAdHolder;
import unnamed.NativeAdLoadedListener;
import unnamed.RateUsDialog;
import unnamed.RateUsNegativeListener;
import unnamed.RateUsNeverListener;
import unnamed.RateUsPositiveListener;
import unnamed.StringBuilders;

/**
 * Listens for clicks on every menu card itself through onClick, while the rate, share and
 * Instagram views get their own anonymous listeners in onCreate.
 */
public class ActivityMain extends AppCompatActivity implements View.OnClickListener {
    public Context context;

    public ImageView favoriteIcon;
    public ImageView rateUsIcon;
    public ImageView shareIcon;
    public SharedPreferences prefs;
    public SharedPreferences ratingPrefs;
    public CardView instaPageCard;

    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public NativeAd facebookNativeAd;
    public Vibrator vibrator;

    /**
     * Code of the screen the user last tapped, read later by openSelectedScreen after any
     * permission prompt or ad: 0 create quote, 1 categories, 2 authors, 3 saved quotes, 4
     * favorites, 5 online designs, 6 saved images.
     */
    public int selectedIndex = 0;
    public CardView onlineDesignsCard;
    public CardView categoryListCard;
    public CardView authorsListCard;
    public CardView createQuoteCard;
    public CardView savedQuoteCard;
    public CardView savedImagesCard;

    /**
     * Wires every view and listener and then starts loading ads for whichever network the
     * advertise flag selects. The vibrator is fetched last, so vibrate must not run before this
     * method has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initializes the AdMob SDK before any AdMob request below is built.
        MobileAds.initialize(this, "");

        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        categoryListCard = (CardView) findViewById(R.id.cv_quotes_category_list);
        authorsListCard = (CardView) findViewById(R.id.cv_quotes_author_list);
        createQuoteCard = (CardView) findViewById(R.id.cv_create_quote);
        savedQuoteCard = (CardView) findViewById(R.id.cv_saved_quote);
        savedImagesCard = (CardView) findViewById(R.id.cv_saved_images);
        instaPageCard = (CardView) findViewById(R.id.cv_insta_page);
        onlineDesignsCard = (CardView) findViewById(R.id.cv_online_designs);
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);

        categoryListCard.setOnClickListener(this);
        createQuoteCard.setOnClickListener(this);
        authorsListCard.setOnClickListener(this);
        savedQuoteCard.setOnClickListener(this);
        savedImagesCard.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        onlineDesignsCard.setOnClickListener(this);

        // Holds only the "rating" flag, in a private preference file separate from the default
        // prefs that hold "appcount".
        ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);

        rateUsIcon = (ImageView) findViewById(R.id.iv_rate_us);
        rateUsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same title, message and three buttons as showRateUsDialog, but the
                // button actions come from listener objects that take the RateUsDialog wrapper
                // instead of the inline handlers.
                RateUsDialog rateUsDialog = new RateUsDialog(ActivityMain.this);
                AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(rateUsDialog.activity);
                builder.params.mTitle = rateUsDialog.activity.getString(R.string.rate_us);
                builder.params.mMessage = rateUsDialog.activity.getString(R.string.rate_us_note);
                builder.setPositiveButton(rateUsDialog.activity.getString(R.string.rate_us_yes), new RateUsPositiveListener(rateUsDialog));
                builder.setNegativeButton(rateUsDialog.activity.getString(R.string.rate_us_no), new RateUsNegativeListener(rateUsDialog));
                builder.setNeutralButton(rateUsDialog.activity.getString(R.string.rate_us_never), new RateUsNeverListener(rateUsDialog));
                builder.show();
            }
        });

        shareIcon = (ImageView) findViewById(R.id.iv_share);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends a plain-text app recommendation through the system chooser, so the user
                // picks the target app each time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Quotes Creator Android App");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Checkout awesome Quotes Creator Android app https://play.google.com/store/apps/details?id=com.belnotix.picturequotes.textonphoto.quotes.quotesmaker");
                startActivity(Intent.createChooser(shareIntent, "Share App"));
            }
        });

        instaPageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A null advertise skips all ad loading, and showInterstitialAd then opens screens
        // directly.
        Advertise ads = AdManager.advertise;
        if (ads != null) {
            // A flag of "2" means AdMob. The other branch hides the AdMob placeholder and uses the
            // Facebook ad SDK instead.
            if (ads.getFlag().equalsIgnoreCase("2")) {
                // Hides the layout area used for the Facebook native ad while AdMob is active.
                findViewById(R.id.adscroll).setVisibility(View.GONE);
                final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                final NativeAdHolder nativeAdHolder = new NativeAdHolder();
                if (frameLayout != null) {

                    // Requests an AdMob unified native ad. NativeAdLoadedListener receives the
                    // holder and placeholder frame to fill on success.
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdManager.advertise.getAdmobNative());
                    builder.forUnifiedNativeAd(new NativeAdLoadedListener(nativeAdHolder, this, frameLayout));

                    // Video in the native ad starts muted.
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();

                    builder.withNativeAdOptions(adOptions);

                    // The failure listener gets the same holder and frame as the success listener.
                    AdLoader adLoader = builder.withAdListener(new AdLoadFailedListener(nativeAdHolder, false, frameLayout)).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
                // Preloads the interstitial now so that it may already be loaded when a card tap
                // reaches showInterstitialAd.
                loadAdmobInterstitial();
            } else {
                findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
                loadFacebookInterstitial();
                // FacebookNativeAdListener receives this activity, and populateNativeAd is the
                // activity's method for laying that ad out.
                facebookNativeAd = new NativeAd(this, AdManager.advertise.getFacebookNative());
                facebookNativeAd.setAdListener(new FacebookNativeAdListener(this));
                facebookNativeAd.loadAd();
            }
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Shown from onBackPressed while the "rating" flag is false. "Yes" and "never" set the flag so
     * the dialog stops appearing, and "no" leaves it false so the next back press asks again.
     */
    public void showRateUsDialog() {

        AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(this);
        builder.params.mTitle = getString(R.string.rate_us);
        builder.params.mMessage = getString(R.string.rate_us_note);

        builder.setPositiveButton(getString(R.string.rate_us_yes), new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int which) {
                // Tries the Play Store app first through a market: URI built from this package's
                // name.
                StringBuilder marketUrl = StringBuilders
                        .newBuilder("market://details?id=");
                marketUrl.append(getPackageName());
                Intent marketIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(marketUrl.toString()));
                // NO_HISTORY keeps the store screen out of the back stack, and the MULTIPLE_TASK
                // and NEW_DOCUMENT flags ask for the store to open as a separate task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // When no app handles market: URIs, an ActivityNotFoundException leads to the
                // store's web page for the same package instead.
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException ex) {
                    StringBuilder webUrl = StringBuilders.newBuilder("http://play.google.com/store/apps/details?id=");
                    webUrl.append(getPackageName());
                    Intent webIntent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(webUrl.toString()));
                    startActivity(webIntent);
                }
                // Set after either store launch path, so one tap on "yes" silences future
                // back-press prompts.
                ratingPrefs.edit().putBoolean("rating", true).apply();
                dialog.cancel();
            }
        });

        // Declining closes the dialog and exits, without recording anything, so the prompt returns
        // on the next back press.
        builder.setNegativeButton(getString(R.string.rate_us_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                exitApp(ActivityMain.this);
            }
        });

        builder.setNeutralButton(getString(R.string.rate_us_never), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Stores "rating" as true, so onBackPressed no longer asks, and then exits like the
                // "no" button.
                ratingPrefs.edit().putBoolean("rating", true).apply();
                dialog.cancel();
                exitApp(ActivityMain.this);

            }
        });

        builder.show();
    }

    /**
     * Only codes 1, 2, 3 and 5 may show an interstitial before the screen opens; 0, 4 and 6 always
     * open directly. For example, a tap on saved quotes sets 3; with permission granted it reaches
     * showInterstitialAd, and the screen opens either when the ad closes or at once if no ad is
     * ready.
     */
    public void checkPermissionsAndOpen() {
        // API 22 and below grant storage permission at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (selectedIndex != 1 && selectedIndex != 2 && selectedIndex != 3 && selectedIndex != 5) openSelectedScreen();
            else showInterstitialAd();
        } else {
            // Read before requesting, because the request below changes what this returns next
            // time.
            boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int writePermission = ContextColors.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 routes the answer to the first case of
                // onRequestPermissionsResult. The screen then opens from there, not from this
                // method.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);

                // Rationale is false both before the first request and after "don't ask again".
                // The "appcount" value, set to 1 by any earlier permission result, separates
                // these: only the second case offers the settings page.
                if (!showRationale && prefs.getInt("appcount", 0) > 0) {
                    AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(context);
                    AlertController.AlertParams params = builder.params;
                    params.mMessage = getResources().getString(R.string.str_permission_msg);
                    // The dialog cannot be dismissed by tapping outside or pressing back, so the
                    // user must pick one of its two buttons.
                    params.mCancelable = false;
                    builder.setPositiveButton(getResources().getString(R.string.str_yes_take_me_there), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",
                                    getPackageName(), null));
                            // Request code 200 comes back through onActivityResult, which turns it
                            // into a permission result.
                            startActivityForResult(intent, 200);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.str_rate_us_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialogHelper alert = builder.create();
                    alert.show();
                }

            } else {
                if (selectedIndex != 1 && selectedIndex != 2 && selectedIndex != 3 && selectedIndex != 5) openSelectedScreen();
                else showInterstitialAd();
            }
        }
    }

    /**
     * Exits at once once the user has rated or chosen "never"; otherwise every back press shows
     * the rate-us dialog.
     */
    @Override
    public void onBackPressed() {
        if (ratingPrefs.getBoolean("rating", false))
        {
            exitApp(ActivityMain.this);
        } else  {
            showRateUsDialog();
        }
    }

    /**
     * Releases the Facebook interstitial if one was created. The AdMob objects get no explicit
     * cleanup here.
     */
    @Override
    public void onDestroy() {
        if(facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The app settings page (200) gives no permission result, so its case below reads the
        // permission as the user left it there.
        if (requestCode == 200) {
            onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{ContextColors.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)});
        }
    }

    /**
     * Marks that the user has seen at least one permission answer, which checkPermissionsAndOpen
     * uses to offer the settings dialog next time. Only codes 100 and 200 with a granted first
     * result reach openSelectedScreen; code 300 and denials return early.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Written before the switch, so even a denial or code 300 counts.
        prefs.edit().putInt("appcount", 1).apply();
        switch (requestCode) {
            // Code 100 is the direct runtime request. Its granted result issues one more request
            // under code 300, whose own result ends in the default case.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The second request returns at once, and openSelectedScreen below still runs
                    // immediately, without waiting for its answer.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
                } else {
                    return;
                }
                break;
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
                } else {
                    return;
                }
                break;
            // Covers 300 and any unknown code, so the screen is not opened a second time.
            default:
                return;
        }

        // Screens opened after a permission grant skip the interstitial that showInterstitialAd
        // would offer.
        openSelectedScreen();
    }

    /**
     * Gives short haptic feedback before each card action. It depends on the vibrator field set at
     * the end of onCreate.
     */
    public void vibrate() {
        // API 26+ needs a VibrationEffect. Both branches vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }

    /**
     * Starts the activity matching selectedIndex. Each screen except create-quote gets a localized
     * "title" extra, and a value outside 0–6 starts nothing.
     */
    public void openSelectedScreen() {
        // Create quote has no title extra, unlike every other target.
        if (selectedIndex == 0) {
            startActivity(new Intent(context, ActivityCreateQuotes.class));
            return;
        }

        Intent intent = null;
        if (selectedIndex == 1) {
            intent = new Intent(context, ActivityCategoryList.class);
            intent.putExtra("title", getResources().getString(R.string.category));
            startActivity(intent);
            return;
        } else if (selectedIndex == 2) {
            intent = new Intent(context, ActivityAuthorsList.class);
            intent.putExtra("title", getResources().getString(R.string.authors));
            startActivity(intent);
            return;
        } else if (selectedIndex == 3) {
            intent = new Intent(context, ActivitySavedQuotes.class);
            intent.putExtra("title", getResources().getString(R.string.saved_quotes));
            startActivity(intent);
            return;
        } else if (selectedIndex == 4) {
            // Favorites reuse the category quote list. The "Favorite" label and a QuotesData
            // holding AdManager.getQuotes are placed in the DataCache singleton before the
            // activity starts, while the intent itself carries only the title.
            DataCache.getInstance().put("Favorite");
            QuotesData quotesData = new QuotesData();
            quotesData.setAlQuotes(AdManager.getQuotes(context));
            DataCache.getInstance().put(quotesData);
            intent = new Intent(context, ActivityCategoryQuoteList.class);
            intent.putExtra("title", getResources().getString(R.string.favorite));
            startActivity(intent);
            return;
        } else if (selectedIndex == 5) {
            intent = new Intent(context, ActivityCat.class);
            intent.putExtra("title", getResources().getString(R.string.readymade_quotes));
            startActivity(intent);
            return;
        } else if (selectedIndex == 6) {
            intent = new Intent(context, ActivitySavedImages.class);
            intent.putExtra("title", getResources().getString(R.string.saved_images));
            startActivity(intent);
            return;
        }
    }

    /**
     * Creates the AdMob interstitial for the ad unit from advertise and starts its first load.
     * showInterstitialAd reads isLoaded later to decide whether to show it.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(ActivityMain.this);

        admobInterstitial.setAdUnitId(AdManager.advertise.getAdmobIntertial());
        admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("134C3FC17FECC956A115BF15183C7F93").build());

        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            // Reloads right after each close so the next card tap can show a fresh ad, then opens
            // the screen the ad was covering.
            @Override
            public void onAdClosed() {
                admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("134C3FC17FECC956A115BF15183C7F93").build());
                openSelectedScreen();
            }
        });
    }

    /**
     * The Facebook counterpart of loadAdmobInterstitial. Only dismissal has behavior, and load
     * errors leave showInterstitialAd to open screens directly.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdManager.advertise.getFacebookIntertial());
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Same order as the AdMob close: start the next load, then continue to the chosen
            // screen.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
                openSelectedScreen();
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
     * Every path either shows an ad or opens the screen at once. When an ad shows, the screen
     * opens later from its close or dismiss callback.
     */
    public void showInterstitialAd()
    {
        Advertise ads = AdManager.advertise;
        if (ads != null) {
            if (ads.getFlag().equalsIgnoreCase("2")) {
                // This field exists only when the flag was "2" at onCreate, which called
                // loadAdmobInterstitial.
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else {
                    openSelectedScreen();
                }
            } else {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    // A loaded Facebook ad can still be invalidated, and such an ad is skipped
                    // instead of shown.
                    if (facebookInterstitial.isAdInvalidated()) {
                        openSelectedScreen();
                    } else {
                        facebookInterstitial.show();
                    }
                } else {
                    openSelectedScreen();
                }
            }
        } else {
            openSelectedScreen();
        }

    }

    /**
     * Lays out a loaded Facebook native ad inside native_ad_container using native_ad_layout_fb,
     * and adds the ad-choices view. Only the title and call-to-action button are registered as
     * clickable.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any views registered earlier before new ones are registered.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and added on the next line, so the cast applies to the
        // inflated LinearLayout and not to the container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        // Clearing first keeps a repeat call from stacking a second options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        facebookNativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Every branch sets the screen code before checkPermissionsAndOpen runs, because the later
     * permission or ad callbacks read only selectedIndex. Clicks on any view not listed here do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_create_quote) {
            selectedIndex = 0;
            vibrate();
            checkPermissionsAndOpen();
        } else if (v.getId() == R.id.cv_quotes_category_list) {
            selectedIndex = 1;
            vibrate();
            checkPermissionsAndOpen();
        } else if (v.getId() == R.id.cv_quotes_author_list) {
            selectedIndex = 2;
            vibrate();
            checkPermissionsAndOpen();
        } else if (v.getId() == R.id.cv_saved_quote) {
            selectedIndex = 3;
            vibrate();
            checkPermissionsAndOpen();
        } else if (v.getId() == R.id.iv_favorite) {
            selectedIndex = 4;
            vibrate();
            checkPermissionsAndOpen();
        } else if (v.getId() == R.id.cv_online_designs) {
            selectedIndex = 5;
            vibrate();
            checkPermissionsAndOpen();
        } else if (v.getId() == R.id.cv_saved_images) {
            selectedIndex = 6;
            vibrate();
            checkPermissionsAndOpen();
        }
    }

    /**
     * Leaves by sending a back press through the activity's OnBackPressedDispatcher instead of
     * calling finish directly.
     */
    public static void exitApp(ActivityMain activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
