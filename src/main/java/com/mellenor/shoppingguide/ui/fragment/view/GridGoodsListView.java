/*
 * Getters that let a caller reach a grid goods list screen identified by a string key. They expose
 * its swipe layout, grid layout manager, empty base and reload button, plus header, footer, title
 * and subtitle views.
 */
package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;

public interface GridGoodsListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getListKey();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getEmptyBase();

    LinearLayout getRelativeFooter();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getLinearHeader();

    LinearLayout getLinearFooter();

    Button getReloadButton();
}
