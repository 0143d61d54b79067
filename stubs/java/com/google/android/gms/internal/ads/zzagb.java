// Stand-in for Google Mobile Ads: an internal type, held and passed only.
package com.google.android.gms.internal.ads;

public class zzagb {
}
