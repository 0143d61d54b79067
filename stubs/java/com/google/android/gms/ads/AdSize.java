package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (AdMob) AdSize: the size of a banner.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
