/*
 * Shows a two-column grid of goods for one category id, with an order-by bar, and loads lazily
 * once the page is visible and its view is built. CategoryPresenterImpl, created in initPresenter,
 * drives tabs and loading. It reads the category id through getListKey and the widgets through the
 * getters. The float-button getters and getRootView forward to a separately constructed
 * IndexTodayNewsFragment instead of this fragment's own views. initViews sets up the grid and
 * calls lazyLoad, so the presenter must exist first; refresh and StatAgent page tracking follow
 * the same pattern as the list fragment.
 */
package com.mellenor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.mellenor.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.GridOrderedListView;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellenor.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements
         OnItemClickListener, GridOrderedListView, OnRefreshListener {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Created together with this fragment. The float-button getters and getRootView return
     * whatever this instance holds.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private CategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Stays empty unless the argument holds non-empty text. It becomes the presenter's list key
     * and part of the tracked page name.
     */
    private String cid = "";

    /**
     * Only cid is written to the arguments; tabName is not stored.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both flags must be true. On the first pass, with no adapter yet, the presenter initializes
     * its data and tabs and then loads with LOAD_GRID. Unlike the list fragment, this path does
     * not check for an attached activity. On later passes no request is made, and the page index
     * becomes the last visible grid position, or -1 when nothing is laid out.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isViewCreated) {
            presenter.setPageIndex(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initData();
                presenter.initTabs();
                presenter.loadData(GoodsListLoader.LOAD_GRID);
            } else {
                presenter.setPageIndex(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans give two items per row, so the last visible position counts items, not rows.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag is set just before lazyLoad so that this first call passes its guard. Here the
        // refresh listener is attached before the initial load.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * The presenter uses this category id to pick which list it loads.
     */
    @Override
    public String getListKey() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return newsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return newsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View getRootView() {
        // This returns the news fragment's root view, not the rootView inflated in onInflateView.
        return newsFragment.getRootView();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInflateView(final LayoutInflater inflater,
                                 @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Despite the local name, this reads the cid argument. TextUtils.isEmpty treats both null
        // and "" as empty, so a missing argument leaves cid as "", while "12" sets cid to "12".
        String tabName = getArguments().getString("cid");
        if (!TextUtils.isEmpty(tabName))
            cid = tabName;
        Log.e("tabName------------>>>", "cid" + cid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onPageStart() {
        super.onPageStart();
        if (isPageStarted)
            StatAgent.trackPageStart();
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // The page name is the class name plus "_cid=" and the id. For example, cid "12" gives
        // "IndexTodayCategoryFragment_cid=12", and an empty cid ends at "_cid=".
        StatAgent.trackPageEnd(getClass().getSimpleName() + "_cid=" + cid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound field, ending the window that began
        // in onCreateView.
        ButterKnife.unbind(this);
    }
}
