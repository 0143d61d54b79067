// Stand-in for androidx.fragment:fragment (Fragment): the hooks a page fragment overrides, run in
// order by performCreateView when its pager page is shown (the real FragmentManager is not here).
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;
    private Activity activity;
    private View view;
    private boolean created;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final View getView() {
        return view;
    }

    public final String getString(int resId) {
        // Without a host activity this throws NullPointerException; the real Fragment throws
        // IllegalStateException because it is not attached.
        return activity.getString(resId);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Attaches the fragment to its activity and runs onCreate (once), onCreateView with the given
     * container and onViewCreated, as the FragmentManager does when a page is added.
     */
    public View performCreateView(Activity host, ViewGroup container) {
        activity = host;
        if (!created) {
            created = true;
            onCreate(null);
        }
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) onViewCreated(view, null);
        return view;
    }
}
