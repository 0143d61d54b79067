// Stand-in for Google Mobile Ads: the ads internals of a context.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class zzc {
    public zzc(Context context, Object settings, Object extra) {
    }
}
