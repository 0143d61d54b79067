/*
 * A square image view whose side is the width found by the normal measure pass.
 */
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

    public ChorasImageViewByWidth(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // The measured height is replaced by the width, so a width of 180 gives 180x180 whatever
        // height the parent offered.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
