package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always uses the bundled Montserrat Medium font in bold style.
 */
public class MyTextViewTypeface extends TextView
{
    public MyTextViewTypeface(final Context context) {
        super(context);
        this.applyTypeface();
    }

    public MyTextViewTypeface(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.applyTypeface();
    }

    public MyTextViewTypeface(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyTypeface();
    }

    public void applyTypeface() {
        // The font is read from assets on every call. Bold is synthesized if the face has no bold
        // weight. It runs after super, so it overrides any typeface set in XML.
        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Montserrat-Medium.ttf"), Typeface.BOLD);
    }
}
