// Stand-in for Google Mobile Ads: the ad metadata listener, held only.
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {
}
