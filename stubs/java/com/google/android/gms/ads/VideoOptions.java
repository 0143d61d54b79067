package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (AdMob) VideoOptions: video settings for ads that never load.
 */
public class VideoOptions {
    public static class Builder {
        /**
         * The flag is ignored.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
