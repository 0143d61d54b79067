/*
 * The position comes from the clicked view's tag at click time, not from when the listener was
 * made, so a rebound row acts on the layer it now shows.
 */
package unnamed;

import android.view.View;

/**
 * Locks or unlocks the layer whose position the row's lock icon carries in its tag.
 */
public class LockClickListener implements View.OnClickListener {
    public LayersAdapter adapter;

    public LockClickListener(LayersAdapter adapter, LayersAdapter.LayerViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onLayerLocked(StringBuilders.getTagPosition(view));
    }
}
