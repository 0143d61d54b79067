// Stand-in for androidx.viewpager:viewpager (PagerAdapter).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks the real class's notifyDataSetChanged, startUpdate and finishUpdate.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    /** Adds the page's view to the container and returns the key that stands for the page. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page that instantiateItem made from the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
