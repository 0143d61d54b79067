// Stand-in for Google Play services (play-services-basement) DynamiteModule: only the version
// policy types that a selector implements.
package com.google.android.gms.dynamite;

import android.content.Context;

public class DynamiteModule {
    public interface b {
        b_2 a(Context context, String name, a versions);

        /** The local and the remote version of a module. */
        interface a {
            int a(Context context, String name);

            int a(Context context, String name, boolean forceStaging);
        }

        /** Local version a, remote version b, and the choice c: -1 local, 1 remote, 0 none. */
        class b_2 {
            public int a;
            public int b;
            public int c;
        }
    }
}
