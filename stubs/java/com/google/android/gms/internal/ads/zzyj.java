// Stand-in for Google Mobile Ads: video options; their parcel content is not read.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzyj {
    public static final Parcelable.Creator<zzyj> CREATOR = new Parcelable.Creator<zzyj>() {
        @Override
        public zzyj createFromParcel(Parcel parcel) {
            return new zzyj();
        }

        @Override
        public zzyj[] newArray(int size) {
            return new zzyj[size];
        }
    };
}
