/*
 * Hands a caller a plain RecyclerView with its grid layout manager, swipe layout, float-button
 * views, error layout and root view.
 */
package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerListView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getRootView();

    LinearLayout getErrorLayout();

    /**
     * The one method here that is an action rather than a getter. A caller uses it to ask the
     * implementing screen to load its data again.
     */
    void reloadData();

    GridLayoutManager getGridLayoutManager();
}
