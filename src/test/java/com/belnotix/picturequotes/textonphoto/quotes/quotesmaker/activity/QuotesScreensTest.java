/*
 * Drives the quote screens from a freshly built home screen the way a user taps through them. Each
 * hop clicks a view, takes the intent the current screen started and builds that activity from it,
 * so extras flow as they do in the app. The helpers open, rows, texts and header serve every test,
 * and rows reads the list at R.id.rv_category, which the category, author, quote and favourite
 * screens all use. Quote data, the selected quote and the ad config live in static state, so
 * openHome resets them before each test and each test builds its screens anew.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.AuthorQuotesData;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.QuotesData;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdManager;
import unnamed.DataCache;

/**
 * Quotes by category and by author, a quote opened in the editor and the favourites, reached
 * from the home screen as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesScreensTest {

    /**
     * Rebuilt before each test; a test that needs home started under other static state, such as
     * an ad config, replaces it.
     */
    ActivityMain home;

    @Before
    public void openHome() {
        // DataCache is a process-wide singleton, so entries of these four types left by one test
        // would otherwise feed the next test's screens; removing them makes each screen load its
        // data afresh.
        for (Class<?> type : new Class<?>[]{String.class, QuotesData.class, AuthorQuotesData.class, Quotes.class})
            DataCache.getInstance().remove(type);
        // With no ad config, taps open the next screen directly; the ad test sets one and rebuilds
        // home itself.
        AdManager.advertise = null;
        // The storage permissions are granted up front so no screen stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** Clicks the view and starts the screen it opens, which must be of the expected class. */
    static <T extends Activity> T open(Activity from, View view, Class<T> expected) {
        // Idling runs whatever the click posted to the main looper before the started intent is
        // read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each hop sees only
        // the screen its own click started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the captured intent carries its extras, such as the chosen category or
        // author, into the new screen; setup takes it through create, start and resume.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        // A second idle lets work the new screen posted, such as filling its list, finish before
        // callers read its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Only the RecyclerView's attached children are returned, in display order, so the row counts
     * asserted below are the rows laid out on the test screen.
     */
    static List<View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_category);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    static List<String> texts(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(screen))
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    static String header(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_header_title)).getText().toString();
    }

    ActivityCategoryQuoteList openFriendship() {
        ActivityCategoryList categories = open(home, home.findViewById(R.id.cv_quotes_category_list), ActivityCategoryList.class);
        // Row 1 is Friendship, the second asset category in the order the first test asserts.
        return open(categories, rows(categories).get(1), ActivityCategoryQuoteList.class);
    }

    @Test
    public void categoriesGridShowsTheAssetCategoriesAndOpensOneWithItsName() {
        ActivityCategoryList categories = open(home, home.findViewById(R.id.cv_quotes_category_list), ActivityCategoryList.class);
        assertEquals("Category", header(categories));
        assertEquals(Arrays.asList("Courage", "Friendship", "Patience", "Hope"), texts(categories, R.id.tv_name));
        // temp 0, 1, 1, 0: a checkerboard in two columns.
        int dark = categories.getColor(R.color.colorPrimary), light = categories.getColor(R.color.colorAccent);
        // Cells 0 to 3 fill two rows of two: row 0 holds positions (0,1) and row 1 holds (1,0), so
        // cells 0 and 3 get colorPrimary and cells 1 and 2 get colorAccent.
        List<Integer> colors = new ArrayList<>();
        for (View cell : rows(categories))
            colors.add(((ColorDrawable) cell.getBackground()).getColor());
        assertEquals(Arrays.asList(dark, light, light, dark), colors);

        // The Friendship screen's header is the category name in capitals, and its first row
        // carries both quote and author text.
        ActivityCategoryQuoteList quotes = open(categories, rows(categories).get(1), ActivityCategoryQuoteList.class);
        assertEquals("FRIENDSHIP", header(quotes));
        assertEquals(3, rows(quotes).size());
        assertEquals("A good friend remembers the song you hummed once and hums it back years later.", texts(quotes, R.id.tv_quote).get(0));
        assertEquals("Ada Brightwater", texts(quotes, R.id.tv_author).get(0));

        // The back control finishes the quote list rather than starting another screen.
        quotes.findViewById(R.id.rl_back).performClick();
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void authorsListOpensTheAuthorsQuotes() {
        ActivityAuthorsList authors = open(home, home.findViewById(R.id.cv_quotes_author_list), ActivityAuthorsList.class);
        assertEquals("Authors", header(authors));
        assertEquals(Arrays.asList("Mira Okafor", "Tomas Leven", "Ada Brightwater"), texts(authors, R.id.tv_name));

        // Row 2 is Ada Brightwater; her screen lists only her four quotes, and every row names her
        // as author.
        ActivityAuthorQuoteList quotes = open(authors, rows(authors).get(2), ActivityAuthorQuoteList.class);
        assertEquals("ADA BRIGHTWATER", header(quotes));
        assertEquals(4, rows(quotes).size());
        assertTrue(texts(quotes, R.id.tv_quote).contains("Seeds ask for nothing but time and a little faith in the dark."));
        assertEquals(new HashSet<>(Arrays.asList("Ada Brightwater")), new HashSet<>(texts(quotes, R.id.tv_author)));
    }

    @Test
    public void aQuoteTapPutsTheQuoteOnTheEditorsCanvas() {
        ActivityCategoryQuoteList quotes = openFriendship();
        // The editor is built by hand here rather than through open, so its controller is kept for
        // the destroy call below.
        rows(quotes).get(2).performClick();
        Intent next = shadowOf(quotes).getNextStartedActivity();
        assertEquals(ActivityCreateQuotes.class.getName(), next.getComponent().getClassName());
        ActivityController<ActivityCreateQuotes> controller = Robolectric.buildActivity(ActivityCreateQuotes.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityCreateQuotes editor = controller.get();
        // The tapped row's quote is left in DataCache as its Quotes entry.
        assertEquals("Share your bread and your silence; both taste better in company.", DataCache.getInstance().get(Quotes.class).getQuotes());
        // A design opened from a quote holds one text item, the selected one, whose text is the
        // quote, a blank line, then a dash and the author.
        assertEquals(1, editor.viewItems.size());
        Views item = editor.viewItems.get(editor.selectedIndex);
        assertEquals("Share your bread and your silence; both taste better in company.\n\n-Tomas Leven",
                item.getTv().getText().toString());
        // Its random font is the one shown, on a random asset background, centred once laid out.
        assertSame(item.getTextstyle(), item.getTv().getTypeface());
        // Template type 1 is an asset background, the same value the background panel test gets by
        // tapping an asset thumbnail.
        assertEquals(1, editor.background.getTemplatetype());
        assertNotNull(((ImageView) editor.findViewById(R.id.iv_background)).getDrawable());
        // Centred means x equals half the width left beside the item, (screenWidth - width) / 2,
        // within one pixel.
        assertEquals((editor.screenWidth - item.getRl().getWidth()) / 2, item.getRl().getX(), 1f);
        // Closing the editor drops the quote, so the next new design starts empty.
        controller.destroy();
        assertNull(DataCache.getInstance().get(Quotes.class));

        // The author's list opens the editor the same way.
        ActivityAuthorsList authors = open(home, home.findViewById(R.id.cv_quotes_author_list), ActivityAuthorsList.class);
        // Row 0 is Mira Okafor; both her first quote and her name reach the cached Quotes entry.
        ActivityAuthorQuoteList authorQuotes = open(authors, rows(authors).get(0), ActivityAuthorQuoteList.class);
        String tapped = texts(authorQuotes, R.id.tv_quote).get(0);
        open(authorQuotes, rows(authorQuotes).get(0), ActivityCreateQuotes.class);
        assertEquals(tapped, DataCache.getInstance().get(Quotes.class).getQuotes());
        assertEquals("Mira Okafor", DataCache.getInstance().get(Quotes.class).getAuthor());
    }

    @Test
    public void withAnAdConfigButNoAdLoadedAQuoteTapStillOpensTheEditor() {
        // Both flag values are tried; with no ad actually loaded, the tap must still start the
        // editor either way.
        for (String flag : new String[]{"2", "1"}) {
            Advertise advertise = new Advertise();
            advertise.setFlag(flag);
            AdManager.advertise = advertise;
            // As after the splash: the home screen starts with the ad config in place.
            home = Robolectric.buildActivity(ActivityMain.class).setup().get();
            ActivityCategoryQuoteList quotes = openFriendship();
            rows(quotes).get(0).performClick();
            // Only the started intent is checked here; the editor itself is not built.
            assertEquals(ActivityCreateQuotes.class.getName(), shadowOf(quotes).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aFavouriteAddedFromARowShowsOnTheFavouritesScreenUntilTakenOff() {
        ActivityCategoryQuoteList quotes = openFriendship();
        // The star is checked by the resource its drawable was made from: the border icon before
        // the tap and the filled icon after it.
        ImageView star = rows(quotes).get(0).findViewById(R.id.iv_favorite_quote);
        assertEquals(R.drawable.ic_favorite_border, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(R.drawable.ic_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());

        // The favourites screen reuses ActivityCategoryQuoteList under the header FAVORITE and
        // lists only the starred quote.
        ActivityCategoryQuoteList favorites = open(home, home.findViewById(R.id.iv_favorite), ActivityCategoryQuoteList.class);
        assertEquals("FAVORITE", header(favorites));
        assertEquals(Arrays.asList("A good friend remembers the song you hummed once and hums it back years later."), texts(favorites, R.id.tv_quote));
        assertEquals(Arrays.asList("Ada Brightwater"), texts(favorites, R.id.tv_author));

        ImageView favoriteStar = rows(favorites).get(0).findViewById(R.id.iv_favorite_quote);
        assertEquals(R.drawable.ic_favorite, shadowOf(favoriteStar.getDrawable()).getCreatedFromResId());
        // Unstarring from the favourites screen flips the icon back, and a freshly opened
        // favourites screen then has no rows.
        favoriteStar.performClick();
        assertEquals(R.drawable.ic_favorite_border, shadowOf(favoriteStar.getDrawable()).getCreatedFromResId());
        assertEquals(0, rows(open(home, home.findViewById(R.id.iv_favorite), ActivityCategoryQuoteList.class)).size());
    }
}
