/*
 * Routes a click on a layer row's icon to the adapter, reading the row position from the clicked
 * view at click time rather than keeping one.
 */
package unnamed;

import android.view.View;

/**
 * Shows or hides the layer whose position the row's visibility icon carries in its tag.
 */
public class VisibilityClickListener implements View.OnClickListener {
    public LayersAdapter adapter;

    public VisibilityClickListener(LayersAdapter adapter, LayersAdapter.LayerViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onLayerVisible(StringBuilders.getTagPosition(view));
    }
}
