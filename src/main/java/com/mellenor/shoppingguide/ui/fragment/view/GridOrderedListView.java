package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Grid list with a sort bar, an extra bottom layout and the root view. Unlike
 * OrderedGoodsListView, it has an empty base but no loading layout or relative footer.
 */
public interface GridOrderedListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getListKey();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getEmptyBase();

    LinearLayout getLinearHeader();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getLinearFooter();

    LinearLayout getLinearBottom();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getRootView();
}
