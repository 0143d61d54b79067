/*
 * Checks on a 360dp-wide xhdpi screen that the editor's tab list starts with a tab clipped on the
 * right. It also checks that the left and right arrow buttons scroll until the partly hidden tab
 * at that end is fully shown. Each arrow click is followed by draining the main looper, so any
 * scrolling the click posts has finished before visibility is measured. Views captured before a
 * drag are reused afterwards, so the checks follow the same tab objects.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The editor's tab row is wider than the screen; its arrows bring in the tab cut off at either end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EditorMenuScrollTest {

    /**
     * True only when the tab is on screen at all and its visible rectangle is as wide as the tab
     * itself, so a tab clipped by even one pixel at either edge counts as cut.
     */
    private static boolean wholeInView(View tab) {
        Rect shown = new Rect();
        return tab.getGlobalVisibleRect(shown) && shown.width() == tab.getWidth();
    }

    private static void click(ActivityCreateQuotes editor, int id) {
        editor.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller measures anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrowsBringTheCutOffTabsIntoView() {
        ActivityCreateQuotes editor = Robolectric.buildActivity(ActivityCreateQuotes.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateQuotes.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = editor.findViewById(R.id.rvMenuList);
        // Walks from the first tab until one is not whole; the count of whole tabs is also the
        // index of the first clipped tab.
        int cut = 0;
        while (wholeInView(tabs.getChildAt(cut))) {
            cut++;
        }
        // The clipped tab must not be the first or the last, so that both the right arrow and the
        // later drags have something to bring in.
        assertTrue(cut > 0 && cut < tabs.getChildCount() - 1);

        // Left of the first tab there is nothing to show.
        click(editor, R.id.rlScrollLeft);
        // At the start of the list the left arrow must leave the first tab whole rather than
        // moving it.
        assertTrue(wholeInView(tabs.getChildAt(0)));

        click(editor, R.id.rlScrollRight);
        assertTrue(wholeInView(tabs.getChildAt(cut)));
        // Scrolling right far enough to show the clipped tab must push the first tab partly out.
        assertFalse(wholeInView(tabs.getChildAt(0)));

        // Dragged so that the last tab, then the first, is cut in half, the arrows bring it in.
        View last = tabs.getChildAt(tabs.getChildCount() - 1);
        // The oversized distance is clamped at the end of the list, so this lands exactly at the
        // right edge before the half-width step back.
        tabs.scrollBy(10000, 0);
        tabs.scrollBy(-last.getWidth() / 2, 0);
        assertFalse(wholeInView(last));
        click(editor, R.id.rlScrollRight);
        assertTrue(wholeInView(last));

        View first = tabs.getChildAt(0);
        // Clamped at the start likewise, then moved right by half the first tab's width so that
        // tab is cut.
        tabs.scrollBy(-10000, 0);
        tabs.scrollBy(first.getWidth() / 2, 0);
        assertFalse(wholeInView(first));
        click(editor, R.id.rlScrollLeft);
        assertTrue(wholeInView(first));
    }
}
