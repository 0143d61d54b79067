package unnamed;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class AvailabilityChecker {
  public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

  // Status 1 is reported as 18 while an install session for Google Play services exists or its package is enabled.
  public int getGooglePlayStatus(Context paramContext, int paramInt) {
    int i = AvailabilityUtil.getStatus(paramContext, paramInt);
    boolean bool = (i == 18);
    if (!bool && i == 1) {
      if (NullChecks.supportsPackageInstaller()) {
        List<PackageInstaller.SessionInfo> sessions;
        // If install sessions can't be listed, the raw status is returned at once and the
        // enabled-package check is skipped.
        try {
          sessions = paramContext.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception exception) {
          return i;
        }
        // Any one session for the Google Play services package is enough.
        Iterator<PackageInstaller.SessionInfo> iterator = sessions.iterator();
        while (iterator.hasNext()) {
          if ("com.google.android.gms".equals(iterator.next().getAppPackageName()))
            return 18;
        }
      }
      PackageManager packageManager = paramContext.getPackageManager();
      // A package that isn't found counts as not enabled, so the status stays unchanged.
      try {
        bool = packageManager.getApplicationInfo("com.google.android.gms", 8192).enabled;
      } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        bool = false;
      }
    }
    return bool ? 18 : i;
  }
}
