package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network AdIconView: the view that shows a native ad's icon.
 * Layouts inflate it.
 */
public class AdIconView extends View {
    /**
     * Draws nothing; the real view shows the ad's icon.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
