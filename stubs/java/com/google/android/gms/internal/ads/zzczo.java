// Stand-in for Google Mobile Ads: a version and its bytes, as a parcel holds them.
package com.google.android.gms.internal.ads;

public class zzczo {
    public zzczo(int version, byte[] bytes) {
    }
}
