// Stand-in for Google Play services (play-services-basement): a package check request as a
// parcel holds it.
package com.google.android.gms.common;

import android.os.IBinder;

public class zzk {
    public zzk(String packageName, IBinder certData, boolean field3, boolean field4) {
    }
}
