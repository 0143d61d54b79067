/*
 * A PagerAdapter whose pages are fragments: getItem supplies the fragment and performCreateView
 * builds its view on the manager's activity. The fragment itself serves as the page key, and it is
 * matched and removed through getView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are fragments: a page shows the view of getItem(position), built on
 * the fragment manager's activity when the pager adds the page and removed again with the page.
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {
    public final SupportFragmentManager fragmentManager;

    public BaseFragmentPagerAdapter(SupportFragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        // A fragment with no view adds nothing to the container.
        View view = fragment.performCreateView(fragmentManager.activity, container);
        if (view != null) {
            container.addView(view);
        }
        // The fragment is returned as the page key that isViewFromObject and destroyItem receive.
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Fragment) object).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matched by identity against the fragment's current view.
        return ((Fragment) object).getView() == view;
    }
}
