// Stand-in for androidx.recyclerview:recyclerview (LinearLayoutManager). RecyclerView does the
// layout; this holds the orientation and answers for the positions it shows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** The app asks for no reversed layout, so reverseLayout is not supported. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** Scrolls at the next layout so that the item's start is offset pixels from the list's start. */
    public void scrollToPositionWithOffset(int position, int offset) {
        // Unattached, the request is dropped; the real class keeps it pending for the first
        // layout.
        if (recyclerView == null) return;
        recyclerView.pendingPosition = position;
        recyclerView.pendingOffset = offset;
        recyclerView.requestLayout();
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(false, true);
    }
}
