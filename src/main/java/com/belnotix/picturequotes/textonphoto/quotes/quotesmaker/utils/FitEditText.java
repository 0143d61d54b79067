/*
 * Only the constructor used for inflation from XML exists, so this field is created from a layout,
 * not with new and a Context alone.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the add-text dialog.
 */
public class FitEditText extends EditText {

    public FitEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
