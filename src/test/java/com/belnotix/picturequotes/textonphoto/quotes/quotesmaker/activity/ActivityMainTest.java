/*
 * Drives ActivityMain through Robolectric and checks which intent or dialog each tap produces.
 * Every helper idles the main looper after an action so posted work and dialogs settle before the
 * asserts. nextStarted skips the permission-request intents that Robolectric records alongside
 * real starts. setUp clears AdManager.advertise, so a test runs with no ad config unless it sets
 * one. Storage permission is granted test by test, because its absence changes what a card tap
 * does.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;

import unnamed.AdManager;

/**
 * The home screen as the splash screen opens it: cards behind the storage permission, share,
 * rate us, back, and the native ad slot with the ad stand-ins, which never load an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    /**
     * Both storage permissions, in the same order as the result arrays passed to
     * onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A static shared with other test classes; null here means there is no ad config.
        AdManager.advertise = null;
    }

    private ActivityMain start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void click(ActivityMain main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickButton(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent started, past the system's permission requests. */
    private Intent nextStarted(ActivityMain main) {
        Intent next;
        // A permission request is recorded as a started activity with ACTION_REQUEST_PERMISSIONS,
        // so the loop passes over those and stops at the first other intent or at null.
        do next = shadowOf(main).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    private String started(ActivityMain main) {
        Intent next = nextStarted(main);
        // Null when nothing was started, or when only permission requests were.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsScreenWhenStorageIsGranted() {
        shadowOf(app).grantPermissions(STORAGE);
        ActivityMain main = start();
        // Each row holds the card id, the activity it must start and the expected title extra,
        // which is null for the create card because it passes none.
        Object[][] cards = {
                {R.id.cv_create_quote, ActivityCreateQuotes.class, null},
                {R.id.cv_quotes_category_list, ActivityCategoryList.class, "Category"},
                {R.id.cv_quotes_author_list, ActivityAuthorsList.class, "Authors"},
                {R.id.cv_saved_quote, ActivitySavedQuotes.class, "Saved Quotes"},
                {R.id.iv_favorite, ActivityCategoryQuoteList.class, "Favorite"},
                {R.id.cv_online_designs, ActivityCat.class, "Readymade Quotes"},
                {R.id.cv_saved_images, ActivitySavedImages.class, "Saved Images"},
        };
        for (Object[] card : cards) {
            click(main, (Integer) card[0]);
            // The raw next intent is enough here, since storage is granted and no permission
            // request sits in front of it.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), next.getComponent().getClassName());
            assertEquals(card[2], next.getStringExtra("title"));
        }
    }

    @Test
    public void newUserGrantsOnFirstTapAndTheScreenOpensOnce() {
        ActivityMain main = start();
        // Without the grant, the tap only asks for storage with request code 100 and starts
        // nothing yet.
        click(main, R.id.cv_quotes_author_list);
        assertNull(started(main));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);

        // The shadow is granted before the result arrives, so any check of the permission state
        // agrees with the result array.
        shadowOf(app).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(ActivityAuthorsList.class.getName(), started(main));
        // The follow-up request's answer opens nothing more.
        assertEquals(300, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(300, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNull(started(main));
    }

    @Test
    public void deniedOpensNothingAndTheNextTapOffersAppSettings() {
        ActivityMain main = start();
        click(main, R.id.cv_saved_quote);
        // A denial: request code 100 with both results denied.
        main.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(started(main));

        // A second tap after the denial shows the settings dialog instead of asking again.
        click(main, R.id.cv_saved_quote);
        assertNull(started(main));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.str_permission_msg), shadowOf(dialog).getMessage().toString());
        // Its positive button opens this app's page in system settings, with the package given as
        // a package: URI.
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheAppsText() {
        ActivityMain main = start();
        click(main, R.id.iv_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the store link inside the shared text is checked, so the rest of the wording may
        // change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void rateUsIconYesOpensTheStorePage() {
        ActivityMain main = start();
        click(main, R.id.iv_rate_us);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_us), shadowOf(dialog).getTitle().toString());
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Saying yes also stores rating=true in ratingPrefs, which is what lets a later back press
        // leave without asking.
        assertTrue(main.ratingPrefs.getBoolean("rating", false));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backAsksToRateUntilRatedThenLeaves() {
        ActivityMain main = start();
        // With no rating stored, the first back press shows the rate dialog instead of finishing.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        // Once rated, back finishes at once; the latest dialog is still the first one, so no new
        // dialog was shown.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateUsLaterLeavesTheApp() {
        ActivityMain main = start();
        main.onBackPressed();
        // Later finishes the activity and leaves the rating unset.
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertFalse(main.ratingPrefs.getBoolean("rating", false));
    }

    @Test
    public void rateUsNeverLeavesAndIsNotAskedAgain() {
        ActivityMain main = start();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Never also finishes. The fresh activity below then leaves on back without a new dialog,
        // so the choice is kept in preferences that outlive the activity.
        clickButton(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(main.isFinishing());

        ActivityMain again = start();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void facebookNativeAdSlotStaysEmptyAndCardsOpenAtOnce() {
        // Flag 1 with Facebook native and interstitial ids. With no ad loaded, the native
        // container must stay empty and the AdMob placeholder gone.
        Advertise ads = new Advertise();
        ads.setFlag("1");
        ads.setFacebookNative("native");
        ads.setFacebookIntertial("interstitial");
        AdManager.advertise = ads;
        shadowOf(app).grantPermissions(STORAGE);
        ActivityMain main = start();

        assertEquals(0, ((ViewGroup) main.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.fl_adplaceholder).getVisibility());
        // A card still opens its screen straight away, so no interstitial step holds back the
        // start.
        click(main, R.id.cv_quotes_category_list);
        assertEquals(ActivityCategoryList.class.getName(), started(main));
    }

    @Test
    public void admobNativeAdSlotIsHiddenWhenNoAdLoads() {
        // Flag 2 with AdMob ids. With no ad loaded, both the scroll area and the placeholder end
        // up hidden and empty.
        Advertise ads = new Advertise();
        ads.setFlag("2");
        ads.setAdmobNative("native");
        ads.setAdmobIntertial("interstitial");
        AdManager.advertise = ads;
        shadowOf(app).grantPermissions(STORAGE);
        ActivityMain main = start();

        assertEquals(View.GONE, main.findViewById(R.id.adscroll).getVisibility());
        ViewGroup slot = main.findViewById(R.id.fl_adplaceholder);
        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
        click(main, R.id.cv_online_designs);
        assertEquals(ActivityCat.class.getName(), started(main));
    }
}
