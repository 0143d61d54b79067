/*
 * A RelativeLayout that makes itself square, using the height found by the normal measure pass as
 * its width as well.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChorasRelativiViewByHeight extends RelativeLayout {
    public ChorasRelativiViewByHeight(Context context) {
        super(context);
    }

    public ChorasRelativiViewByHeight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChorasRelativiViewByHeight(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        // Only this layout's own size changes here. Its children keep the sizes measured in
        // super.onMeasure for the original specs.
        setMeasuredDimension(measuredHeight, measuredHeight);
    }
}
