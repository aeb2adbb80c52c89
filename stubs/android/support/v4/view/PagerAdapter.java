/*
 * Stand-in for android.support.v4.view.PagerAdapter: supplies the pages of a ViewPager.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the support library's PagerAdapter, this one has no startUpdate, finishUpdate or
 * notifyDataSetChanged.
 */
public abstract class PagerAdapter {

    /** Number of pages. */
    public abstract int getCount();

    /** Makes the page at position (adding its view to the container) and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page made by instantiateItem. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Whether the view is the page view of the key object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Tells which page is the current one. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** Title of a page, null by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
