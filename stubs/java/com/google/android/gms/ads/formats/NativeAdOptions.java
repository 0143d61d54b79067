package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for Google Mobile Ads (AdMob) NativeAdOptions: options for native ads that never load.
 */
public class NativeAdOptions {
    public static class Builder {
        /**
         * The video options are ignored.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
