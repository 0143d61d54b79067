/*
 * Facebook NativeAdListener for ActivityMain. onAdLoaded forwards only the ad that the activity
 * still holds.
 */
package unnamed;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityMain;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Hands the home screen's Facebook native ad, once loaded, to ActivityMain.populateNativeAd. A
 * failed load leaves the ad container empty.
 */
public class FacebookNativeAdListener implements NativeAdListener {
    public final ActivityMain activity;

    public FacebookNativeAdListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad that the screen holds now is shown; an older ad's late answer is dropped.
        if (ad == activity.facebookNativeAd) {
            activity.populateNativeAd(activity.facebookNativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
