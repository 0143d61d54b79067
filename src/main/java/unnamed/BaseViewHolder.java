/*
 * RecyclerView holder base whose bind always starts with clear(), so a recycled view drops its old
 * content first.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that is bound by position: bind clears what the holder showed before.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void clear();

    public void bind(int position) {
        clear();
    }
}
