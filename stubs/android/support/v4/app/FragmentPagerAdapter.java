/*
 * Stand-in for android.support.v4.app.FragmentPagerAdapter: a pager adapter whose pages are
 * fragments, added into the pager through a (platform) FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fm;
    private Fragment primary;
    /** Adds not yet committed; they go in together once the primary page's hint is set. */
    private FragmentTransaction pending;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    /** The fragment of the page at position. */
    public abstract Fragment getItem(int position);

    /**
     * Adds the page fragment into the container (by its id), hidden from the user at first. The
     * add is committed by the following setPrimaryItem (or destroyItem), as the pager calls it
     * after making its pages, so the current page already has its hint when its view is made.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            fragment.setUserVisibleHint(false);
            if (pending == null) {
                pending = fm.beginTransaction();
            }
            // The tag here starts with "pager:". The support adapter uses "android:switcher:" and
            // first looks up a fragment made earlier by that tag to reattach it.
            pending.add(container.getId(), fragment, "pager:" + container.getId() + ":" + position);
        }
        return fragment;
    }

    /** Removes the page fragment. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) {
            primary = null;
        }
        if (pending == null) {
            pending = fm.beginTransaction();
        }
        // The fragment is removed and the removal committed at once. The support adapter only
        // detaches it and commits in finishUpdate.
        pending.remove(fragment);
        commitPending();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view != null && ((Fragment) object).getView() == view;
    }

    /** The current page's fragment gets the user-visible hint, the previous one loses it. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            primary = fragment;
        }
        commitPending();
    }

    private void commitPending() {
        if (pending != null) {
            FragmentTransaction transaction = pending;
            pending = null;
            transaction.commitNowAllowingStateLoss();
        }
    }
}
