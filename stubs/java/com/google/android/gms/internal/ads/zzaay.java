// Stand-in for Google Mobile Ads: native ad options (parcel fields 1 to 8).
package com.google.android.gms.internal.ads;

public class zzaay {
    public zzaay(int field1, boolean field2, int field3, boolean field4, int field5, zzyj field6, boolean field7,
            int field8) {
    }
}
