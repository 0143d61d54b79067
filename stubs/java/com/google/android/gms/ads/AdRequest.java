package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (AdMob) AdRequest: a request that no ad service ever fills.
 */
public class AdRequest {
    /** The error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * The device id is ignored here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
