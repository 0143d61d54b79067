package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView that always uses the system sans-serif family in bold.
 */
public class MyTextViewTypeface2 extends AppCompatTextView
{
    public MyTextViewTypeface2(final Context context) {
        super(context);
        this.applyTypeface();
    }

    public MyTextViewTypeface2(final Context context, final AttributeSet set) {
        super(context, set);
        this.applyTypeface();
    }

    public MyTextViewTypeface2(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.applyTypeface();
    }

    public void applyTypeface() {
        // Style 1 is Typeface.BOLD. It runs after super, so it overrides any typeface from XML
        // attributes.
        this.setTypeface(Typeface.SANS_SERIF, 1);
    }
}
