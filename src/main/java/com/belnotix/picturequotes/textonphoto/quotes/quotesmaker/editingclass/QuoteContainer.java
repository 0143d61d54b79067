/*
 * Lays out a quote canvas whose height is derived from its measured width by one of five aspect
 * modes. Modes 1 and 3 also shrink the width by 60 pixels.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

public class QuoteContainer extends RelativeLayout {
    public int aspectMode = 0;
    public int measuredWidth = 0;

    public QuoteContainer(Context context) {
        super(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        setLayoutParams(params);
        setBackgroundColor(Color.CYAN);
    }

    /**
     * The mode is only read in onMeasure, and no layout is requested here, so a change shows on
     * the next measure pass.
     */
    public void setAspectMode(int mode) {
        aspectMode = mode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // With a measured width of 1080, the sizes are: mode 0 gives 1080x1080, mode 1 gives
        // 1020x1360, mode 2 gives 1080x810, mode 3 gives 1020x1275, and mode 4 gives 1080x565. Any
        // other mode keeps the size super.onMeasure chose.
        if (aspectMode == 0) {
            setMeasuredDimension(measuredWidth, measuredWidth);
        } else if (aspectMode == 1) {
            // The multiplication runs before the integer division, so only the final quotient is
            // truncated.
            setMeasuredDimension(measuredWidth - 60, (measuredWidth - 60) * 4 / 3);
        } else if (aspectMode == 2) {
            setMeasuredDimension(measuredWidth, measuredWidth * 3 / 4);
        } else if (aspectMode == 3) {
            setMeasuredDimension(measuredWidth - 60, (measuredWidth - 60) * 5 / 4);
        } else if (aspectMode == 4) {
            setMeasuredDimension(measuredWidth, (int) (measuredWidth / 1.91));
        }
    }
}
