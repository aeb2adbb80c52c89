// Stand-in for the pull-to-refresh library's refresh callback: called when a refresh starts.
package com.aspsine.swipetoloadlayout;

/** Called when the layout starts refreshing. */
public interface OnRefreshListener {
    void onRefresh();
}
