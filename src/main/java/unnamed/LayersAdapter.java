package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import java.util.ArrayList;

/**
 * One row per entry of views. The list is held by reference, not copied.
 */
public class LayersAdapter extends RecyclerView.Adapter implements LayerTouchCallback.Listener {
  public int selectedPosition;
  
  public TouchHelper touchHelper;
  
  public OnLayerActionListener listener;
  
  public Activity activity;
  
  public ArrayList<Views> views;
  
  public void onLayerLocked(int paramInt) {
    this.listener.onLayerLockToggled(paramInt);
    notifyItemChanged(paramInt);
  }
  
  public void onLayerVisible(int paramInt) {
    this.listener.onLayerVisibilityToggled(paramInt);
    notifyItemChanged(paramInt);
  }
  
  /** The row moves one place; the editor's item list is this list, so the items move with it. */
  @Override
  public void onLayerMove(int from, int to) {
    this.views.add(to, this.views.remove(from));
    notifyItemMoved(from, to);
  }
  
  @Override
  public void onLayerDrop(int position) {
    if (position >= 0)
      this.listener.onLayerMoved(position);
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
    LayerViewHolder layerViewHolder = (LayerViewHolder)paramViewHolder;
    // Type 0 needs non-null text, because trim is called on it. Rows of any other type keep the
    // title and image left by the recycled holder.
    Views views = this.views.get(paramInt);
    if (views.getType() == 0) {
      layerViewHolder.titleView.setText(views.getText().trim());
      layerViewHolder.imageView.setImageResource(R.drawable.ic_add_text);
    } else if (1 == views.getType()) {
      layerViewHolder.titleView.setText(this.activity.getString(R.string.str_image));
      layerViewHolder.imageView.setImageBitmap(views.getImagebitmap());
    } 
    // Both states set an icon, so a recycled holder never shows the previous row's lock or
    // visibility.
    if (views.isLocked()) {
      layerViewHolder.lockView.setImageResource(R.drawable.ic_lock);
    } else {
      layerViewHolder.lockView.setImageResource(R.drawable.ic_lock_open);
    } 
    if (views.isVisible()) {
      layerViewHolder.visibilityView.setImageResource(R.drawable.ic_visibility);
    } else {
      layerViewHolder.visibilityView.setImageResource(R.drawable.ic_visibility_off);
    } 
    // Each bind re-tags the icons with the current position and installs fresh listeners, so a
    // reused holder doesn't carry an old position.
    layerViewHolder.visibilityView.setTag(Integer.valueOf(paramInt));
    layerViewHolder.visibilityView.setOnClickListener(new VisibilityClickListener(this, layerViewHolder));
    layerViewHolder.lockView.setTag(Integer.valueOf(paramInt));
    layerViewHolder.lockView.setOnClickListener(new LockClickListener(this, layerViewHolder));
    layerViewHolder.reorderView.setOnTouchListener(new ReorderTouchListener(this, layerViewHolder));
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    View view = StringBuilders.inflate(paramViewGroup, R.layout.item_layers_list, paramViewGroup, false);
    return new LayerViewHolder(view);
  }
  
  @Override
  public int getItemCount() {
    // views must not be null. Its size is the row count.
    return this.views.size();
  }
  
  @Override
  public void onAttachedToRecyclerView(RecyclerView paramRecyclerView) {
    super.onAttachedToRecyclerView(paramRecyclerView);
  }
  
  /**
   * Because the caller's list is kept, the caller's own edits reach the rows only after a
   * RecyclerView notify call.
   */
  public LayersAdapter(Activity paramActivity, ArrayList<Views> paramArrayList, int paramInt) {
    this.views = paramArrayList;
    this.activity = paramActivity;
    this.selectedPosition = paramInt;
  }
  
  public static interface OnLayerActionListener {
    void onLayerMoved(int param1Int);
    
    void onLayerLockToggled(int param1Int);
    
    void onLayerVisibilityToggled(int param1Int);
  }
  
  /**
   * Looks up the row's child views once per created holder instead of on every bind.
   */
  public static class LayerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    
    public TextView titleView;
    
    public ImageView reorderView;
    
    public ImageView visibilityView;
    
    public ImageView lockView;
    
    public LayerViewHolder(View param1View) {
      super(param1View);
      this.imageView = (ImageView)param1View.findViewById(R.id.iv);
      this.titleView = (TextView)param1View.findViewById(R.id.tv);
      this.reorderView = (ImageView)param1View.findViewById(R.id.iv_reorder);
      this.visibilityView = (ImageView)param1View.findViewById(R.id.iv_visibility);
      this.lockView = (ImageView)param1View.findViewById(R.id.iv_lock);
      RelativeLayout relativeLayout = (RelativeLayout)param1View.findViewById(R.id.rl_main_view);
    }
  }
}
