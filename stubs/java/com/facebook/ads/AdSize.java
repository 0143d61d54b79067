package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network AdSize: the size of a banner.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
