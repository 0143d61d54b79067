// Stand-in for Google Mobile Ads: two ints, as a parcel holds them.
package com.google.android.gms.internal.ads;

public class zzyd {
    public zzyd(int field1, int field2) {
    }
}
