/*
 * Runs the background store screen against a real ContentServer over a temporary folder that
 * startServer writes afresh for every test. The pictures are generated as solid-colour JPEGs, so a
 * thumbnail, preview or downloaded file can be matched to its source by pixel colour within a
 * tolerance. openStore waits until the catalogue yields two fragments, page clicks a tab and waits
 * for its grid, and await pumps the looper with short sleeps so the network threads can deliver.
 * The static state in EditorAssets, DataCache and ActivityCreateQuotes is reset before each test
 * so that nothing carries over.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.OnlineBackgroundData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import unnamed.DataCache;
import unnamed.EditorAssets;
import unnamed.ReadyCategoryFragment;

/**
 * The background store against the content server, started here on a free port over a catalogue
 * of two categories: Abstract (2 pictures) and Nature (12 pictures, so two pages).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityReadyMadeCategoryTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // designs.json lists no categories, so the store's two tabs here come from the
        // images/backgrounds folders alone.
        Files.write(data.newFile("designs.json").toPath(), "{\"categories\":[]}".getBytes());
        writePictures("Abstract", 2);
        writePictures("Nature", 12);
        server = new ContentServer(0, data.getRoot());
        EditorAssets.contentServerUrl = "http://127.0.0.1:" + server.port() + "/";
        EditorAssets.contentServerApiUrl = EditorAssets.contentServerUrl + "api/";
        // Dropping the cached catalogue makes each test fetch it again;
        // aSecondVisitUsesTheCatalogueLoadedBefore relies on the first visit filling this cache.
        DataCache.getInstance().remove(OnlineBackgroundData.class);
        // Reset so the download and delete tests can see it turn true.
        ActivityCreateQuotes.needsBackgroundReload = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Picture n of a category is one plain colour: n * 20 red, and 200 blue for Abstract. */
    private void writePictures(String category, int count) throws Exception {
        File folder = new File(data.getRoot(), "images/backgrounds/" + category);
        folder.mkdirs();
        for (int n = 1; n <= count; n++) {
            Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(pictureColor(category, n));
            // Zero-padded names from 01.jpg to 12.jpg, so name order matches picture number.
            try (FileOutputStream out = new FileOutputStream(new File(folder, String.format("%02d.jpg", n)))) {
                // JPEG at quality 95 shifts colours slightly, which is why assertColor allows a
                // tolerance.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
    }

    private static int pictureColor(String category, int n) {
        // For example, Nature picture 3 is rgb(60, 90, 20) and Abstract picture 2 is rgb(40, 90,
        // 200); since n goes no higher than 12, red stays within 240.
        return Color.rgb(n * 20, 90, category.equals("Abstract") ? 200 : 20);
    }

    private static void assertColor(int expected, int actual) {
        // The sum of absolute channel differences, accepted below 24. For example, rgb(60,90,20)
        // against rgb(62,88,25) gives 2+2+5 = 9.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual), diff < 24);
    }

    /** Runs the main looper, its delayed pages included, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, which is 100 s of looper time; after that the final assert fails if
        // the condition is still false.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static boolean showsPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() != 48;
    }

    private ActivityReadyMadeCategory openStore() throws InterruptedException {
        ActivityReadyMadeCategory store = Robolectric.buildActivity(ActivityReadyMadeCategory.class).setup().get();
        // Two fragments, one per category folder, mean the catalogue reply has arrived and the
        // pager is built.
        await(() -> store.fragments != null && store.fragments.size() == 2);
        return store;
    }

    /** The grid of the category at this tab, once its first page is in. */
    private static ReadyCategoryFragment page(ActivityReadyMadeCategory store, int tab) throws InterruptedException {
        ((ViewGroup) store.tabLayout.getChildAt(0)).getChildAt(tab).performClick();
        // Fragments are taken by tab index, which follows the tab order: Abstract, then Nature.
        ReadyCategoryFragment fragment = store.fragments.get(tab);
        // Waits for the adapter and at least one laid-out cell, which means the first page has
        // come in.
        await(() -> fragment.adapter != null && fragment.recyclerView.getChildCount() > 0);
        return fragment;
    }

    @Test
    public void showsATabPerCategoryAndAGridThatLoadsTheNextPageOnScroll() throws Exception {
        ActivityReadyMadeCategory store = openStore();
        ViewGroup tabs = (ViewGroup) store.tabLayout.getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Abstract", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Nature", ((TextView) tabs.getChildAt(1)).getText().toString());

        ReadyCategoryFragment nature = page(store, 1);
        assertEquals(1, store.viewPager.getCurrentItem());
        // Ten pictures and the loading footer.
        assertEquals(11, nature.recyclerView.getChildCount());
        assertTrue(nature.adapter.hasLoadingFooter);
        // Child 2 is the third cell, so its colour is that of Nature picture 3, rgb(60, 90, 20).
        ImageView thumbnail = nature.recyclerView.getChildAt(2).findViewById(R.id.iv_category_templates);
        await(() -> showsPicture(thumbnail));
        assertColor(pictureColor("Nature", 3), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(4, 4));

        // A large scroll reaches the footer and fetches the second page, whose 2 remaining
        // pictures bring the count to 12 and remove the footer.
        nature.recyclerView.scrollBy(0, 100000);
        await(() -> nature.adapter.getItemCount() == 12 && !nature.adapter.hasLoadingFooter);
        // currentPage counts from 1, so 2 is the last of the two pages.
        assertEquals(2, nature.currentPage);
        assertTrue(nature.reachedLastPage);
    }

    @Test
    public void aDownloadedPictureIsReturnedAsBgpath() throws Exception {
        ActivityReadyMadeCategory store = openStore();
        ReadyCategoryFragment abstractPage = page(store, 0);
        // Abstract's 2 pictures fit on one page, so no footer cell follows them.
        assertEquals(2, abstractPage.recyclerView.getChildCount());

        // Downloads the second picture; the file lands under QuotesMaker/Backgrounds/<category>,
        // named <category>_<n>.jpg.
        abstractPage.recyclerView.getChildAt(1).findViewById(R.id.ll_download_click).performClick();

        File file = new File(Environment.getExternalStorageDirectory(), "QuotesMaker/Backgrounds/Abstract/Abstract_2.jpg");
        // Waiting for needsBackgroundReload to turn true puts the file check after the download
        // has set it.
        await(() -> ActivityCreateQuotes.needsBackgroundReload);
        assertColor(pictureColor("Abstract", 2), decode(file).getPixel(5, 5));
        View cell = abstractPage.recyclerView.getChildAt(1);
        // The cell swaps its download control for the delete control once the picture is stored.
        await(() -> cell.findViewById(R.id.ll_download).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ll_delete_click).getVisibility());

        // Tapping a downloaded picture hands its path back as the bgpath extra and closes the
        // store.
        cell.findViewById(R.id.iv_category_templates).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(store).getResultIntent().getStringExtra("bgpath"));
        assertTrue(store.isFinishing());
    }

    @Test
    public void aPictureNotYetDownloadedIsNotChosenButCanBeViewed() throws Exception {
        ActivityReadyMadeCategory store = openStore();
        View cell = page(store, 0).recyclerView.getChildAt(0);

        // The picture is not downloaded yet, so the tap neither returns a result nor closes the
        // screen.
        cell.findViewById(R.id.iv_category_templates).performClick();
        assertFalse(store.isFinishing());

        // ll_view loads the full picture from the server into the preview layer.
        cell.findViewById(R.id.ll_view).performClick();
        assertEquals(View.VISIBLE, store.previewLayout.getVisibility());
        await(() -> showsPicture(store.previewImage));
        assertColor(pictureColor("Abstract", 1), ((BitmapDrawable) store.previewImage.getDrawable()).getBitmap().getPixel(4, 4));

        // Back closes the preview first, then the screen.
        store.onBackPressed();
        assertEquals(View.GONE, store.previewLayout.getVisibility());
        assertFalse(store.isFinishing());
        store.onBackPressed();
        assertTrue(store.isFinishing());
    }

    @Test
    public void deleteRemovesTheDownloadedFileAfterConfirming() throws Exception {
        // The first Abstract picture is put in place before the store opens, so its cell starts
        // with the download control hidden.
        File file = new File(Environment.getExternalStorageDirectory(), "QuotesMaker/Backgrounds/Abstract/Abstract_1.jpg");
        file.getParentFile().mkdirs();
        Files.copy(new File(data.getRoot(), "images/backgrounds/Abstract/01.jpg").toPath(), file.toPath());
        ActivityReadyMadeCategory store = openStore();
        View cell = page(store, 0).recyclerView.getChildAt(0);
        assertEquals(View.GONE, cell.findViewById(R.id.ll_download).getVisibility());

        cell.findViewById(R.id.ll_delete_click).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after confirming lets the deletion and its view update run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        assertTrue(ActivityCreateQuotes.needsBackgroundReload);
        await(() -> cell.findViewById(R.id.ll_download).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSecondVisitUsesTheCatalogueLoadedBefore() throws Exception {
        // The first visit fills DataCache with the catalogue. With the server stopped, the second
        // visit still builds both tabs straight away, without any await.
        openStore().finish();
        server.stop();

        ActivityReadyMadeCategory again = Robolectric.buildActivity(ActivityReadyMadeCategory.class).setup().get();

        assertEquals(2, ((ViewGroup) again.tabLayout.getChildAt(0)).getChildCount());
    }

    @Test
    public void withoutTheServerTheStoreStaysEmpty() throws Exception {
        server.stop();

        ActivityReadyMadeCategory store = Robolectric.buildActivity(ActivityReadyMadeCategory.class).setup().get();

        // The progress dialog closing marks the failed request as handled; the pager then has no
        // adapter and the tab strip has no tabs.
        await(() -> !store.progressHelper.dialog.isShowing());
        assertEquals(null, store.viewPager.getAdapter());
        assertEquals(0, ((ViewGroup) store.tabLayout.getChildAt(0)).getChildCount());
    }
}
