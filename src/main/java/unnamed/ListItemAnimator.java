package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the app's lists. Items change without animation.
 */
public class ListItemAnimator extends RecyclerView.ItemAnimator {
}
