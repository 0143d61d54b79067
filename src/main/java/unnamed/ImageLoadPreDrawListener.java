/*
 * Starts an image request only once its target view is laid out. The listener watches attach
 * events and adds itself as a pre-draw listener while the view is attached. On the first pre-draw
 * with a positive width and height, it removes both listeners, resizes the request to that size
 * and loads it into the view. The view is held weakly, so the listener does not keep it alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

// Waits until the view has a size, then starts the request at that size.
public class ImageLoadPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
  public final ImageRequest request;
  
  public final WeakReference<ImageView> imageViewRef;
  
  @Override
  public boolean onPreDraw() {
    ImageView imageView = this.imageViewRef.get();
    // Returning true lets the frame draw; the listener stays registered and tries again on the
    // next pre-draw.
    if (imageView == null) 
      return true; 
    ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
    if (!viewTreeObserver.isAlive())
      return true; 
    int width = imageView.getWidth(), height = imageView.getHeight();
    if (width <= 0 || height <= 0)
      return true; 
    imageView.removeOnAttachStateChangeListener(this);
    viewTreeObserver.removeOnPreDrawListener(this);
    // Clearing the reference makes any later pre-draw call return early.
    this.imageViewRef.clear();
    this.request.deferred = false;
    this.request.requestData.resize(width, height);
    this.request.into(imageView, null);
    return true;
  }
  
  public ImageLoadPreDrawListener(ImageRequest request, ImageView imageView) {
    this.request = request;
    this.imageViewRef = new WeakReference<>(imageView);
    imageView.addOnAttachStateChangeListener(this);
    // A view already in a window gets no attach callback, so the pre-draw listener is added here
    // right away.
    if (imageView.getWindowToken() != null)
      onViewAttachedToWindow(imageView); 
  }
  
  @Override
  public void onViewAttachedToWindow(View view) {
    view.getViewTreeObserver().addOnPreDrawListener(this);
  }
  
  @Override
  public void onViewDetachedFromWindow(View view) {
    view.getViewTreeObserver().removeOnPreDrawListener(this);
  }
}
