/*
 * The item touch listener sees every event first and records the down point. Once a row is
 * selected, it claims the gesture: moves go to moveSelected and the lift to endDrag. A row becomes
 * selected through startDrag, from a handle or from ItemGestureListener's long press, and only
 * while recyclerView is set. selected, activePointerId and the start fields carry the drag between
 * calls, and LayerTouchCallback performs each one-step move and the final clean-up.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags rows of a list to reorder them, started by startDrag (the layer's reorder handle) or by a
 * long press on a row. The dragged row follows the finger and takes its neighbour's place once
 * it is moved half a row past it; on release the callback hears where it was dropped. Same role
 * as the recyclerview library's ItemTouchHelper, drag only, attached by the editor itself.
 */
public class TouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    public LayerTouchCallback callback;
    public RecyclerView recyclerView;
    /** Rows on their way back into place; a drop puts a row back at once, so it stays empty. */
    public List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public RecyclerView.ViewHolder selected;
    /**
     * -1 means no finger is tracked; findPointerIndex then gives -1 and moves are ignored.
     */
    public int activePointerId = -1;
    public ItemGestureListener gestureListener;
    public GestureDetector gestureDetector;
    public float swipeEscapeVelocity;
    public float maxSwipeEscapeVelocity;
    public int touchSlop;
    public VelocityTracker velocityTracker;
    /** Finger y at the last down, and the dragged row's position and top when the drag began. */
    public float initialY;
    public int startPosition;
    public int startTop;

    public RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The detector sees every event, even with no drag yet, so it can spot the long press
            // that starts one.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(e);
            }
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Each new gesture resets the pointer, origin and tracker. dy in moveSelected is
                // measured from this down, even for a drag begun later by a long press.
                activePointerId = e.getPointerId(0);
                initialY = e.getY();
                releaseVelocityTracker();
                velocityTracker = VelocityTracker.obtain();
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(e);
            }
            // Returning true once a row is selected makes the list send the rest of the gesture to
            // onTouchEvent instead of scrolling.
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(e);
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(e);
            }
            // With no row selected there is nothing to move; the events above still reach the
            // detector and the tracker.
            if (selected == null) {
                return;
            }
            int action = e.getActionMasked();
            int index = e.findPointerIndex(activePointerId);
            // index is -1 when the tracked finger is no longer in the event, so that event moves
            // nothing.
            if (action == MotionEvent.ACTION_MOVE && index >= 0) {
                moveSelected(e.getY(index) - initialY);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endDrag();
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public TouchHelper(LayerTouchCallback callback) {
        this.callback = callback;
    }

    /** Starts dragging the row of holder while a finger is down on the list. */
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Re-selecting the dragged row is ignored. A different row first ends the current drag, so
        // the callback clears the old row.
        if (recyclerView == null || holder == selected) {
            return;
        }
        if (selected != null) {
            endDrag();
        }
        selected = holder;
        // The position and top are taken once, so later moves are relative to where the row
        // started, not to where relayouts place it.
        startPosition = holder.getAdapterPosition();
        startTop = holder.itemView.getTop();
        // Stops the list's ancestors, such as a scrolling parent, from taking over the gesture
        // during the drag.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Moves the dragged row dy pixels from where it started. Every half row passed moves it one
     * place in the list, one neighbour at a time, within the list's bounds.
     */
    public void moveSelected(float dy) {
        View view = selected.itemView;
        // getTop changes as onMove relays out the row, and subtracting it keeps the row under the
        // finger. Example: startTop 200, dy 130, row now laid out at 300: translation 30, so it is
        // drawn at 330.
        view.setTranslationY(startTop + dy - view.getTop());
        int height = view.getHeight();
        // Before layout the height is 0, and dy / height would give no usable target.
        if (height <= 0) {
            return;
        }
        // Math.round sets the threshold at half a row. With height 100, dy 50 gives +1, but dy -50
        // rounds to 0 and -51 to -1, so upward moves need just over half.
        int target = startPosition + Math.round(dy / height);
        // Clamped to the list: with 5 items, a target of 7 becomes 4 and -2 becomes 0.
        target = Math.max(0, Math.min(target, recyclerView.getAdapter().getItemCount() - 1));
        int position = selected.getAdapterPosition();
        // Steps one neighbour at a time, so the callback only ever moves a row to an adjacent
        // place. A row without an adapter position (-1) is not moved.
        while (position != target && position >= 0) {
            int next = position < target ? position + 1 : position - 1;
            callback.onMove(selected, next);
            position = next;
        }
    }

    public void endDrag() {
        // Every caller here checks selected first, so dropped is the dragged row. selected is
        // cleared before the callback, so clearView runs with no drag in progress.
        RecyclerView.ViewHolder dropped = selected;
        selected = null;
        activePointerId = -1;
        releaseVelocityTracker();
        callback.clearView(dropped);
    }

    public void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A dragged row that leaves the list ends the drag. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A detached row's holder can be reused for another item, so the drag ends instead of
        // moving the wrong row.
        if (selected != null && selected.itemView == view) {
            endDrag();
        }
    }

    /** A row that goes back into place after a drag. */
    public static class RecoverAnimation {
        public RecyclerView.ViewHolder viewHolder;
    }

    /** Starts a drag on the row under a long press while active. */
    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * When false, long presses start nothing; drags begun through startDrag still work.
         */
        public boolean active = true;

        @Override
        public void onLongPress(MotionEvent e) {
            if (!active || recyclerView == null) {
                return;
            }
            // Rows are placed in the list's content, which is scrolled under the touch.
            float x = e.getX() + recyclerView.getScrollX();
            float y = e.getY() + recyclerView.getScrollY();
            // Children are tested from last to first, so where rows overlap, the one drawn on top
            // wins. Bounds ignore translation, so a row is hit where it is laid out.
            for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                View child = recyclerView.getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    startDrag(recyclerView.getChildViewHolder(child));
                    return;
                }
            }
        }
    }
}
