/*
 * Reports the Google Play services package state as a status code read from PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AvailabilityUtil {
    /**
     * 0 when Google Play services is there, enabled and at least minVersion; 1 when it is missing,
     * 2 when it is older, 3 when it is disabled.
     */
    public static int getStatus(Context context, int minVersion) {
        try {
            // Flags 0 ask for the basic package info only.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (!info.applicationInfo.enabled) {
                return 3;
            }
            // For example, with minVersion 12000000 an installed version of 11900000 gives 2;
            // being disabled is checked first and wins over being old.
            return info.versionCode < minVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
