package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network AdError: why a load failed. The stand-ins only ever
 * report NO_FILL, no ad came.
 */
public class AdError {
    /**
     * Has no error code or message, unlike the real AdError.
     */
    public static final AdError NO_FILL = new AdError();
}
