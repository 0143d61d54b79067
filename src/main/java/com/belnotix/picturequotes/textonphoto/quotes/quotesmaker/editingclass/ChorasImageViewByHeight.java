/*
 * A square image view whose side is the height found by the normal measure pass.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ChorasImageViewByHeight extends ImageView {
    public ChorasImageViewByHeight(Context context) {
        super(context);
    }

    public ChorasImageViewByHeight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChorasImageViewByHeight(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        // The measured width is replaced by the height, so a height of 120 gives 120x120 whatever
        // width the parent offered.
        setMeasuredDimension(measuredHeight, measuredHeight);
    }
}
