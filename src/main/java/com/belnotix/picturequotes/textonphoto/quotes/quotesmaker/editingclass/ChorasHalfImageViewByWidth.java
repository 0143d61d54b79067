/*
 * An image view whose height is its measured width divided by 2.3, truncated to an int.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ChorasHalfImageViewByWidth extends AppCompatImageView {
    public ChorasHalfImageViewByWidth(Context context) {
        super(context);
    }

    public ChorasHalfImageViewByWidth(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChorasHalfImageViewByWidth(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the normal measure pass. For example, width 460 gives height 200,
        // and width 100 gives 43.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / 2.3d));
    }
}
