/*
 * Listener for one row's reorder handle. It pairs the adapter, whose touchHelper does the
 * dragging, with that row's holder.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Starts dragging a layer row as soon as its reorder handle is touched.
 */
public class ReorderTouchListener implements View.OnTouchListener {
    public LayersAdapter adapter;
    public LayersAdapter.LayerViewHolder holder;

    public ReorderTouchListener(LayersAdapter adapter, LayersAdapter.LayerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /** Leaves the touch to the list, which hands the rest of the gesture to the drag helper. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // startDrag ignores the holder already being dragged, so a second down on the same
            // handle does not restart the drag.
            adapter.touchHelper.startDrag(holder);
        }
        return false;
    }
}
