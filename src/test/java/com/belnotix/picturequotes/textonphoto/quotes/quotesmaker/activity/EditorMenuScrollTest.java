package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertEquals;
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

/** The editor's tab row is wider than the screen; its arrows scroll it one tab past the ends shown. */
@RunWith(RobolectricTestRunner.class)
public class EditorMenuScrollTest {

    private static boolean wholeInView(View tab) {
        Rect shown = new Rect();
        return tab.getGlobalVisibleRect(shown) && shown.width() == tab.getWidth();
    }

    private static void click(ActivityCreateQuotes editor, int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrowsBringTheHiddenTabsIntoView() {
        ActivityCreateQuotes editor = Robolectric.buildActivity(ActivityCreateQuotes.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateQuotes.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = editor.findViewById(R.id.rvMenuList);
        View text = tabs.getChildAt(0), ratio = tabs.getChildAt(4);
        assertTrue(wholeInView(text));
        assertFalse(wholeInView(ratio));

        // Left of the first tab there is nothing to show.
        click(editor, R.id.rlScrollLeft);
        assertTrue(wholeInView(text));

        click(editor, R.id.rlScrollRight);
        assertTrue(wholeInView(ratio));
        assertFalse(wholeInView(text));
        assertEquals(4, editor.lastVisibleMenuPos);

        click(editor, R.id.rlScrollLeft);
        assertTrue(wholeInView(text));
        assertEquals(0, editor.firstVisibleMenuPos);
    }
}
