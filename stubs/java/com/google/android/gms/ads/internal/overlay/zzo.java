// Stand-in for Google Mobile Ads: the overlay listener, held only.
package com.google.android.gms.ads.internal.overlay;

public interface zzo {
}
