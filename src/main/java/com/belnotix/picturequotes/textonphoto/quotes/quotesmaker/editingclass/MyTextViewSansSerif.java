/*
 * Every constructor path, whether from code or from layout XML, ends by setting the typeface to
 * bold sans-serif.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView that always uses the system sans-serif family in bold.
 */
public class MyTextViewSansSerif extends AppCompatTextView
{
    public MyTextViewSansSerif(final Context context) {
        super(context);
        this.applyTypeface();
    }

    public MyTextViewSansSerif(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.applyTypeface();
    }

    public MyTextViewSansSerif(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyTypeface();
    }

    /**
     * Public, so a caller can apply it again after something else has changed the typeface; if the
     * family has no bold face, the platform fakes the bold.
     */
    public void applyTypeface() {
        // It runs after super, so it overrides any typeface from XML attributes.
        this.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
