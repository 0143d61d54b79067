/*
 * Thin static wrappers over Context.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Permission and colour look-ups on a Context.
 */
public class ContextColors {

    public static int checkPermission(Context context, String permission) {
        // Checks this process's own pid and uid, and returns PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int id) {
        // Context.getColor needs API level 23 or later.
        return context.getColor(id);
    }
}
