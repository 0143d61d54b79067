/*
 * Base for paged grids; subclasses supply the paging state and the call that loads more.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a paged grid: once its last item (the loading footer) shows, it asks for the
 * next page, unless a page is still loading or the last page is in.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // onScrolled fires on every scroll step, so isLoading is what stops one sighting of the
        // end from asking twice. lastVisible is -1 when nothing shows, and an empty adapter makes
        // itemCount - 1 equal -1, so neither case loads anything.
        if (!isLoading() && !isLastPage() && lastVisible >= 0
                && lastVisible >= recyclerView.getAdapter().getItemCount() - 1) {
            loadMoreItems();
        }
    }
}
