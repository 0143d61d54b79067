package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network Ad: what every ad listener is told about.
 */
public interface Ad {
}
