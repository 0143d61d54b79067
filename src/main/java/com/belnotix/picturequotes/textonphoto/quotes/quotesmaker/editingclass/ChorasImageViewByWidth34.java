/*
 * An image view with a 3:4 width-to-height shape: its height is four thirds of its measured width.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ChorasImageViewByWidth34 extends AppCompatImageView {
    public ChorasImageViewByWidth34(Context context) {
        super(context);
    }

    public ChorasImageViewByWidth34(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChorasImageViewByWidth34(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Integer division truncates the result. Width 300 gives height 400, and width 301 gives
        // 1204 / 3 = 401.
        setMeasuredDimension(measuredWidth, (measuredWidth * 4) / 3);
    }
}
