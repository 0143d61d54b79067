/*
 * Reports Google Play services availability, turning a status of 1 into 18 when an install session
 * for the package exists or the package is found enabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class AvailabilityChecker {
  public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

  // Status 1 is reported as 18 while an install session for Google Play services exists or its package is enabled.
  public int getGooglePlayStatus(Context context, int minVersion) {
    int status = AvailabilityUtil.getStatus(context, minVersion);
    boolean updating = (status == 18);
    // Only status 1 is looked at again; 18 and every other status are returned unchanged.
    if (!updating && status == 1) {
      if (NullChecks.supportsPackageInstaller()) {
        List<PackageInstaller.SessionInfo> sessions;
        try {
          sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception exception) {
          // If the sessions cannot be read, the raw status is returned and the package lookup
          // below is skipped.
          return status;
        }
        Iterator<PackageInstaller.SessionInfo> iterator = sessions.iterator();
        while (iterator.hasNext()) {
          if ("com.google.android.gms".equals(iterator.next().getAppPackageName()))
            return 18;
        }
      }
      // Reached when the installer is unsupported or no session belongs to the package.
      PackageManager packageManager = context.getPackageManager();
      try {
        // MATCH_UNINSTALLED_PACKAGES lets the lookup also find a package that was uninstalled with
        // its data kept; when the package is found, its enabled flag decides the result.
        updating = packageManager.getApplicationInfo("com.google.android.gms", PackageManager.MATCH_UNINSTALLED_PACKAGES).enabled;
      } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        updating = false;
      }
    }
    return updating ? 18 : status;
  }
}
