/*
 * Turns drag events on the layer list into two calls on one Listener: onLayerMove for each step of
 * a drag, and onLayerDrop once it ends. Both use positions read from the holder at the moment of
 * the call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the layer list what a drag of TouchHelper does: a row moved one place, and the row was
 * dropped. Same role as the recyclerview library's ItemTouchHelper.Callback, for drag only.
 */
public class LayerTouchCallback {
    public Listener listener;

    public LayerTouchCallback(Listener listener) {
        this.listener = listener;
    }

    /** The dragged row takes the place of its neighbour at position to. */
    public void onMove(RecyclerView.ViewHolder dragged, int to) {
        // from is read from the holder on every move rather than kept, so each step reports the
        // row's current position. For example, a row dragged from 2 to 3 and on to 4 sends (2,3)
        // and then (3,4), once the adapter has moved it.
        listener.onLayerMove(dragged.getAdapterPosition(), to);
    }

    /** Ends a drag: the row goes back into its place, and the list hears where it was dropped. */
    public void clearView(RecyclerView.ViewHolder holder) {
        // The offset is reset before the listener runs, so the drop handler finds the row drawn in
        // its own slot.
        holder.itemView.setTranslationY(0);
        listener.onLayerDrop(holder.getAdapterPosition());
    }

    public interface Listener {
        void onLayerMove(int from, int to);

        void onLayerDrop(int position);
    }
}
