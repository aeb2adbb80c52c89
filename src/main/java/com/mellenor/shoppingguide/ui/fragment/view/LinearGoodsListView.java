/*
 * Getters for a vertical goods list screen identified by a TabEntity, including float-button
 * counter views and empty, error and loading layouts. RushBuyListView extends it, and
 * RushBuyGoodsListFragment implements that and returns null for the four float-button getters and
 * the to-top layout.
 */
package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;

public interface LinearGoodsListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    TabEntity getIndicator();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBase();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

}
