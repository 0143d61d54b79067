/*
 * Fills a b_2 result from up to two loader queries. A nonzero a(context, name) sets c to -1 and
 * skips the second query. Otherwise b comes from a(context, name, true), and c becomes 1 only if
 * that value is nonzero.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleSelector implements DynamiteModule.b {

    @Override
    public final DynamiteModule.b.b_2 a(Context context, String name, DynamiteModule.b.a loader) {
        DynamiteModule.b.b_2 result = new DynamiteModule.b.b_2();
        result.a = loader.a(context, name);
        if (result.a != 0) {
            result.c = -1;
        } else {
            result.b = loader.a(context, name, true);
            if (result.b != 0) {
                result.c = 1;
            }
        }
        return result;
    }
}
