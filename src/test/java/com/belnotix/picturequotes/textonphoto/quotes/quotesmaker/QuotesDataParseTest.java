/*
 * Feeds hand-written quotes JSON to the category and author screens and checks how they parse it.
 * serve replaces the application's static appData with an AppData whose getNativeKey3 returns the
 * by-category text and whose getNativeKey4 returns the by-author text. Each test must therefore
 * call serve before it builds its activity.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityAuthorsList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCategoryList;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The parse rules of the category and author screens, on quotes data other than the shipped
 * sample.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesDataParseTest {

    static void serve(final String byCategory, final String byAuthor) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // appData is a private static field, so it is reached through reflection, and set receives
        // null as its target because the field is static.
        Field appData = QuoteApplication.class.getDeclaredField("appData");
        appData.setAccessible(true);
        appData.set(null, new QuoteApplication.AppData(context) {
            @Override
            public String getNativeKey3() {
                return byCategory;
            }

            @Override
            public String getNativeKey4() {
                return byAuthor;
            }
        });
    }

    @Test
    public void aCategoryEntryWithoutQuoteEndsTheParseButKeepsTheCategoriesBefore() throws Exception {
        // Three single-entry groups: the first is complete, the second lacks a quote and the third
        // is complete. Only the first category survives, so the third is never reached once the
        // gap is met.
        serve("[[{\"category\":\"Rain\",\"quote\":\"Puddles are small skies.\",\"author\":\"Ida\"}],"
                + "[{\"category\":\"Snow\",\"author\":\"Ida\"}],"
                + "[{\"category\":\"Sun\",\"quote\":\"Warm stones remember noon.\",\"author\":\"Ida\"}]]", "[]");
        ActivityCategoryList screen = Robolectric.buildActivity(ActivityCategoryList.class).setup().get();
        assertEquals(1, screen.categories.size());
        assertEquals("Rain", screen.categories.get(0).getName());
    }

    @Test
    public void anAuthorEntryWithoutQuoteGivesAnEmptyQuote() throws Exception {
        // One author group holds two entries for the same author, and the second has no quote.
        // Both stay under that single author, with the missing quote read as an empty string.
        serve("[]", "[[{\"author\":\"Ida\",\"quote\":\"Puddles are small skies.\"},{\"author\":\"Ida\"}]]");
        ActivityAuthorsList screen = Robolectric.buildActivity(ActivityAuthorsList.class).setup().get();
        assertEquals(1, screen.authors.size());
        assertEquals(2, screen.authors.get(0).getAlQuotes().size());
        assertEquals("", screen.authors.get(0).getAlQuotes().get(1).getQuotes());
    }
}
