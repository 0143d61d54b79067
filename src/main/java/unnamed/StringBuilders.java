/*
 * Stateless helpers. The adapters use getTagPosition and inflate; readWrappedObject turns a binder
 * reply into an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small static helpers for building strings, reading a view's position tag and inflating item
 * layouts.
 */
public class StringBuilders {

    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String text, int number) {
        return text + number;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The position that an item view carries in its tag. */
    public static int getTagPosition(View view) {
        // Unboxing throws NullPointerException when the view has no tag, and ClassCastException
        // when the tag is not an Integer.
        return (Integer) view.getTag();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout params; the view is not added, so
        // RecyclerView can add it itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** The wrapper whose binder a binder reply holds. The reply is recycled. */
    public static ObjectWrapper readWrappedObject(Parcel reply) {
        // The binder is read before recycle, because the parcel must not be used afterwards. Null
        // stays null, an ObjectWrapper is returned as is, and any other binder is wrapped in a
        // lambda that returns it.
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null || binder instanceof ObjectWrapper ? (ObjectWrapper) binder : () -> binder;
    }
}
