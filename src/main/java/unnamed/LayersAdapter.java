/*
 * RecyclerView adapter for the editor's layer list. Each row shows either a text layer's trimmed
 * text with a text icon or an image layer's bitmap with an image label, plus lock and visibility
 * icons. Clicks and drags go to listener objects built on each bind. Lock, visibility and drop
 * events go to an OnLayerActionListener, and then the rows refresh. Moves reorder the views list
 * in place, the same list the caller passed in.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import java.util.ArrayList;

public class LayersAdapter extends RecyclerView.Adapter implements LayerTouchCallback.Listener {
  public int selectedPosition;
  
  public TouchHelper touchHelper;
  
  /**
   * Receives lock, visibility and drop events; it must be set before any of them fire, since the
   * calls here do not check it for null.
   */
  public OnLayerActionListener listener;
  
  public Activity activity;
  
  public ArrayList<Views> views;
  
  public void onLayerLocked(int position) {
    this.listener.onLayerLockToggled(position);
    // The row is rebound after the listener call, so its icons show whatever state the listener
    // left on the layer.
    notifyItemChanged(position);
  }
  
  public void onLayerVisible(int position) {
    this.listener.onLayerVisibilityToggled(position);
    notifyItemChanged(position);
  }
  
  /** The row moves one place; the editor's item list is this list, so the items move with it. */
  @Override
  public void onLayerMove(int from, int to) {
    // remove returns the moved item and add puts it back at the target; for example, moving 0 to 2
    // in [A, B, C] gives [B, C, A].
    this.views.add(to, this.views.remove(from));
    notifyItemMoved(from, to);
  }
  
  @Override
  public void onLayerDrop(int position) {
    // Negative positions are ignored; only positions of 0 or more reach the listener.
    if (position >= 0)
      this.listener.onLayerMoved(position);
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LayerViewHolder layerViewHolder = (LayerViewHolder)holder;
    Views layer = this.views.get(position);
    // Type 0 rows show the trimmed text and type 1 rows show the layer's bitmap; any other type
    // keeps whatever text and image the recycled holder already had.
    if (layer.getType() == 0) {
      layerViewHolder.titleView.setText(layer.getText().trim());
      layerViewHolder.imageView.setImageResource(R.drawable.ic_add_text);
    } else if (1 == layer.getType()) {
      layerViewHolder.titleView.setText(this.activity.getString(R.string.str_image));
      layerViewHolder.imageView.setImageBitmap(layer.getImagebitmap());
    } 
    if (layer.isLocked()) {
      layerViewHolder.lockView.setImageResource(R.drawable.ic_lock);
    } else {
      layerViewHolder.lockView.setImageResource(R.drawable.ic_lock_open);
    } 
    if (layer.isVisible()) {
      layerViewHolder.visibilityView.setImageResource(R.drawable.ic_visibility);
    } else {
      layerViewHolder.visibilityView.setImageResource(R.drawable.ic_visibility_off);
    } 
    // New listeners are attached on every bind, replacing those left from the holder's previous
    // row.
    layerViewHolder.visibilityView.setTag(position);
    layerViewHolder.visibilityView.setOnClickListener(new VisibilityClickListener(this, layerViewHolder));
    layerViewHolder.lockView.setTag(position);
    layerViewHolder.lockView.setOnClickListener(new LockClickListener(this, layerViewHolder));
    layerViewHolder.reorderView.setOnTouchListener(new ReorderTouchListener(this, layerViewHolder));
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each row is built from the item_layers_list layout.
    return new LayerViewHolder(StringBuilders.inflate(parent, R.layout.item_layers_list, parent, false));
  }
  
  @Override
  public int getItemCount() {
    return this.views.size();
  }
  
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }
  
  /**
   * The list is kept, not copied, and getItemCount reads its current size.
   */
  public LayersAdapter(Activity activity, ArrayList<Views> views, int selectedPosition) {
    this.views = views;
    this.activity = activity;
    this.selectedPosition = selectedPosition;
  }
  
  /**
   * Each callback gets the adapter position of the affected row.
   */
  public static interface OnLayerActionListener {
    void onLayerMoved(int position);
    
    void onLayerLockToggled(int position);
    
    void onLayerVisibilityToggled(int position);
  }
  
  /**
   * Finds the five row views once per holder, so each bind only sets their contents.
   */
  public static class LayerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    
    public TextView titleView;
    
    public ImageView reorderView;
    
    public ImageView visibilityView;
    
    public ImageView lockView;
    
    public LayerViewHolder(View itemView) {
      super(itemView);
      this.imageView = itemView.findViewById(R.id.iv);
      this.titleView = itemView.findViewById(R.id.tv);
      this.reorderView = itemView.findViewById(R.id.iv_reorder);
      this.visibilityView = itemView.findViewById(R.id.iv_visibility);
      this.lockView = itemView.findViewById(R.id.iv_lock);
    }
  }
}
