/*
 * Getters for a sortable grid goods list identified by a string key. Besides the list, swipe
 * layout and GoodsListOrderByView, they expose the float-button views, the current and total
 * number texts, and the to-top layout, so a caller can show the scroll progress and offer a jump
 * to the top.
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
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Grid list with a sort-order bar. Like GridOrderedListView it has no getEmptyBase, but it
 * adds error and loading layouts.
 */
public interface OrderedGoodsListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getListKey();

    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
