// Stand-in for androidx.recyclerview:recyclerview (RecyclerView). It creates and binds one view
// holder per item (holders are reused by view type when the data changes), lays them out in the
// rows or columns of its LinearLayoutManager / GridLayoutManager and scrolls with the View's own
// scroll offset. No item animations and no off-screen recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecyclerView extends ViewGroup {

    Adapter adapter;
    LayoutManager layout;
    /** Holders by adapter position; null where an item still needs a holder. */
    final List<ViewHolder> holders = new ArrayList<>();
    final Map<Integer, ArrayDeque<ViewHolder>> pool = new HashMap<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    OnScrollListener scrollListener;
    final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    OnItemTouchListener activeTouchListener;
    final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    boolean dirty;
    int[] lefts = new int[0], tops = new int[0], lineStarts = new int[0];
    int contentMain;
    int pendingPosition = -1, pendingOffset;
    float lastX, lastY;
    boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Only a hint for the real library's layout passes. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.recyclerView = null;
        layout = layoutManager;
        if (layout != null) layout.recyclerView = this;
        scrollTo(0, 0);
        dataChanged();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        // The old adapter is not told it is detached; the real list calls its
        // onDetachedFromRecyclerView.
        if (adapter != null) adapter.hosts.remove(this);
        removeAllViews();
        holders.clear();
        pool.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.hosts.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** @deprecated replaced by addOnScrollListener, kept as the real library keeps it. */
    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** The app's only decoration (the layers list's drag helper) neither draws nor offsets items. */
    public void addItemDecoration(ItemDecoration decoration) {
    }

    public void removeItemDecoration(ItemDecoration decoration) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeTouchListener == listener) activeTouchListener = null;
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.remove(listener);
    }

    /** Returns the holder whose item view is the given child, or null. */
    public ViewHolder getChildViewHolder(View child) {
        // A view under another parent gives null here; the real method throws
        // IllegalArgumentException.
        for (ViewHolder holder : holders) {
            if (holder != null && holder.itemView == child) return holder;
        }
        return null;
    }

    /** Renumbers the holders at once, so adapter positions follow a change before the next layout. */
    void dataChanged() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) != null) holders.get(i).position = i;
        }
        dirty = true;
        requestLayout();
    }

    boolean vertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == LinearLayoutManager.VERTICAL;
    }

    /** Gives every adapter position a holder of its current view type and binds it. */
    void populate() {
        dirty = false;
        int count = adapter == null || layout == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) recycle(holders.remove(holders.size() - 1));
        while (holders.size() < count) holders.add(null);
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = holders.get(i);
            if (holder != null && holder.itemViewType != type) {
                recycle(holder);
                holder = null;
            }
            if (holder == null) {
                ArrayDeque<ViewHolder> free = pool.get(type);
                holder = free == null || free.isEmpty() ? adapter.onCreateViewHolder(this, type) : free.pop();
                holder.itemViewType = type;
                holders.set(i, holder);
            }
            holder.position = i;
            // Every item is bound on each pass, not only the ones on screen as in the real
            // library.
            adapter.onBindViewHolder(holder, i);
        }
        Set<View> shown = new HashSet<>();
        for (ViewHolder holder : holders) shown.add(holder.itemView);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!shown.contains(getChildAt(i))) removeViewInLayout(getChildAt(i));
        }
        // Children follow the positions; a view that only moves is not detached from the window.
        for (int i = 0; i < count; i++) {
            View view = holders.get(i).itemView;
            if (getChildAt(i) == view) continue;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (view.getParent() == this) {
                detachViewFromParent(view);
                attachViewToParent(view, i, lp);
            } else {
                addViewInLayout(view, i, checkLayoutParams(lp) ? lp : generateLayoutParams(lp), true);
            }
        }
    }

    void recycle(ViewHolder holder) {
        if (holder == null) return;
        holder.position = -1;
        ArrayDeque<ViewHolder> free = pool.get(holder.itemViewType);
        if (free == null) pool.put(holder.itemViewType, free = new ArrayDeque<>());
        // The pool grows without limit; the real RecycledViewPool keeps at most five holders per
        // view type by default.
        free.push(holder);
    }

    @Override
    public void onViewAdded(View child) {
        for (OnChildAttachStateChangeListener l : new ArrayList<>(attachListeners)) l.onChildViewAttachedToWindow(child);
    }

    @Override
    public void onViewRemoved(View child) {
        for (OnChildAttachStateChangeListener l : new ArrayList<>(attachListeners)) l.onChildViewDetachedFromWindow(child);
    }

    static int childSpec(int available, int dimension, boolean scrolling) {
        if (dimension >= 0) return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        if (available <= 0 || (scrolling && dimension == LayoutParams.WRAP_CONTENT)) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(available, dimension == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /** Places items in lines along the scroll axis: one per line, or a grid's spans per line. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dirty) populate();
        boolean vert = vertical();
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int cross = vert ? width : height, main = vert ? height : width;
        int spans = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1;
        int count = holders.size();
        lefts = new int[count];
        tops = new int[count];
        lineStarts = new int[count];
        int lineStart = 0, line = 0, used = spans, crossContent = 0;
        for (int i = 0; i < count; i++) {
            View child = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int size = Math.max(1, Math.min(spans, layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanSize(i) : 1));
            if (used + size > spans) {
                lineStart += line;
                line = 0;
                used = 0;
            }
            int cellStart = cross * used / spans, cell = cross * (used + size) / spans - cellStart;
            if (vert) {
                child.measure(childSpec(cell - lp.leftMargin - lp.rightMargin, lp.width, false), childSpec(main - lp.topMargin - lp.bottomMargin, lp.height, true));
                lefts[i] = getPaddingLeft() + cellStart + lp.leftMargin;
                tops[i] = getPaddingTop() + lineStart + lp.topMargin;
                line = Math.max(line, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                crossContent = Math.max(crossContent, cellStart + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            } else {
                child.measure(childSpec(main - lp.leftMargin - lp.rightMargin, lp.width, true), childSpec(cell - lp.topMargin - lp.bottomMargin, lp.height, false));
                lefts[i] = getPaddingLeft() + lineStart + lp.leftMargin;
                tops[i] = getPaddingTop() + cellStart + lp.topMargin;
                line = Math.max(line, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                crossContent = Math.max(crossContent, cellStart + child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            lineStarts[i] = lineStart;
            used += size;
        }
        contentMain = lineStart + line;
        int contentWidth = (vert ? crossContent : contentMain) + getPaddingLeft() + getPaddingRight();
        int contentHeight = (vert ? contentMain : crossContent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < lefts.length; i++) {
            View child = laidOutView(i);
            if (child != null) child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
        }
        int target = vertical() ? getScrollY() : getScrollX();
        if (pendingPosition >= 0 && pendingPosition < lineStarts.length) target = lineStarts[pendingPosition] - pendingOffset;
        pendingPosition = -1;
        target = Math.max(0, Math.min(target, maxScroll()));
        if (vertical()) scrollTo(0, target);
        else scrollTo(target, 0);
        dispatchScrolled(0, 0);
    }

    /** The item view measured for position i, or null while a change waits for the next layout. */
    View laidOutView(int i) {
        ViewHolder holder = i < holders.size() ? holders.get(i) : null;
        return holder == null ? null : holder.itemView;
    }

    int maxScroll() {
        int viewport = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentMain - viewport);
    }

    /** Scrolls along the layout's axis only, within the content, and tells the scroll listeners. */
    @Override
    public void scrollBy(int x, int y) {
        boolean vert = vertical();
        int from = vert ? getScrollY() : getScrollX();
        int to = Math.max(0, Math.min(from + (vert ? y : x), maxScroll()));
        if (to == from) return;
        // Here the View's own scroll offset moves, so getScrollX and getScrollY change; the real
        // RecyclerView leaves them at 0 and moves its children instead.
        if (vert) scrollTo(0, to);
        else scrollTo(to, 0);
        dispatchScrolled(vert ? 0 : to - from, vert ? to - from : 0);
    }

    void dispatchScrolled(int dx, int dy) {
        if (scrollListener != null) scrollListener.onScrolled(this, dx, dy);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    void dispatchScrollState(int newState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(this, newState);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    /** The first or last item that shows at least partly, or wholly, as LinearLayoutManager reports it. */
    int visiblePosition(boolean first, boolean completely) {
        int start = vertical() ? getScrollY() : getScrollX();
        // The window spans the whole view, padding included; the real LinearLayoutManager judges
        // visibility inside the padding.
        int end = start + (vertical() ? getHeight() : getWidth());
        int found = -1;
        for (int i = 0; i < lefts.length; i++) {
            View child = laidOutView(i);
            if (child == null) continue;
            int a = vertical() ? child.getTop() : child.getLeft(), z = vertical() ? child.getBottom() : child.getRight();
            if (completely ? a >= start && z <= end : z > start && a < end) {
                found = i;
                if (first) break;
            }
        }
        return found;
    }

    /** Hands the gesture to the first item touch listener that claims it, else drags the list. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activeTouchListener = null;
            dragging = false;
            lastX = e.getX();
            lastY = e.getY();
        }
        if (claimTouch(e)) return true;
        if (action == MotionEvent.ACTION_MOVE && !dragging) {
            float moved = vertical() ? e.getY() - lastY : e.getX() - lastX;
            if (Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                lastX = e.getX();
                lastY = e.getY();
                dispatchScrollState(1);
            }
        }
        return dragging;
    }

    boolean claimTouch(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(touchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) {
                activeTouchListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeTouchListener = null;
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && claimTouch(e)) return true;
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Any move that reaches this point starts a drag with no touch slop; the real list
            // waits for the slop here too.
            if (!dragging) dispatchScrollState(1);
            dragging = true;
            scrollBy((int) (lastX - e.getX()), (int) (lastY - e.getY()));
            lastX = e.getX();
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting always ends at state 0 with no fling; the real list may fling and report
            // state 2 first.
            if (dragging) dispatchScrollState(0);
            dragging = false;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : new ArrayList<>(touchListeners)) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p == null) return generateDefaultLayoutParams();
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> hosts = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        void changed() {
            for (RecyclerView host : hosts) host.dataChanged();
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemChanged(int position) {
            // Every item is rebound here, not only the one at position as in the real library.
            changed();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView host : hosts) {
                for (int i = 0; i < count && start <= host.holders.size(); i++) host.holders.add(start, null);
            }
            changed();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView host : hosts) {
                for (int i = 0; i < count && start < host.holders.size(); i++) host.recycle(host.holders.remove(start));
            }
            changed();
        }

        /** The moved item keeps its holder, as a dragged row does in the real library. */
        public final void notifyItemMoved(int from, int to) {
            for (RecyclerView host : hosts) {
                if (from < host.holders.size() && to < host.holders.size()) host.holders.add(to, host.holders.remove(from));
            }
            changed();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
