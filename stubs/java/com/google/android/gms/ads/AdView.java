package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads (AdMob) AdView: a banner slot that never loads an ad, so it
 * stays empty.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty here. The real AdView requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
