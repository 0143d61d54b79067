// Stand-in for androidx.viewpager:viewpager (ViewPager). Pages from the adapter sit side by side,
// one pager width each; the current one shows. A horizontal swipe of a quarter width turns the
// page. No scroll animation.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private int currentItem;
    private int offscreenPageLimit = 1;
    private boolean dirty;
    private float downX, downY;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Setting an adapter, even the same one again, drops the pages shown and starts at page 0. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (int i = pages.size() - 1; i >= 0; i--) adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            pages.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        scrollTo(0, 0);
        dirty = true;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Values below 1 count as 1, as in the real library. */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        dirty = true;
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        dirty = true;
        requestLayout();
        scrollTo(currentItem * getWidth(), 0);
        if (changed) {
            // Only onPageSelected is ever called; the real pager also reports onPageScrolled and
            // scroll state changes.
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Keeps the pages within the offscreen limit of the current one, and only those. */
    private void populate() {
        // No startUpdate, setPrimaryItem or finishUpdate calls wrap these changes, unlike the real
        // pager's populate.
        dirty = false;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position >= count || Math.abs(position - currentItem) > offscreenPageLimit) {
                adapter.destroyItem(this, position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int i = Math.max(0, currentItem - offscreenPageLimit); i < count && i <= currentItem + offscreenPageLimit; i++) {
            if (pages.indexOfKey(i) < 0) pages.put(i, adapter.instantiateItem(this, i));
        }
    }

    private int pageOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.valueAt(i))) return pages.keyAt(i);
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dirty) populate();
        int width = getDefaultSize(0, widthSpec), height = getDefaultSize(0, heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int page = pageOf(child);
            child.layout(page * width, 0, (page + 1) * width, b - t);
            // Other pages are made INVISIBLE, which the real pager does not do; it only scrolls
            // them out of view.
            child.setVisibility(page == currentItem ? VISIBLE : INVISIBLE);
        }
        scrollTo(currentItem * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        float dx = Math.abs(e.getX() - downX);
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
        }
        return true;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
