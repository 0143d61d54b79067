package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ChorasImageViewByWidth extends ImageView {
    public ChorasImageViewByWidth(Context context) {
        super(context);
    }

    public ChorasImageViewByWidth(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChorasImageViewByWidth(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Height is forced to the measured width to make a square, and the height spec is ignored.
     */
    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
