// Stand-in for the banner library's item click callback.
package com.bigkoo.convenientbanner.listener;

/** A banner page was clicked. */
public interface OnItemClickListener {
    /**
     * Never called: the banner stub has no way to register it, unlike the library, which calls it
     * when a page is tapped.
     */
    void onItemClick(int position);
}
