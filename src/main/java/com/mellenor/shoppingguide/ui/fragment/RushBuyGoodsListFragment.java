/*
 * Shows a vertical list of rush-buy goods for one tab, given as a TabEntity, and hands the
 * loading, refresh, empty and error handling to a RushBuyGoodsListPresenter. newInstance stores
 * the tab in the arguments. onInflate inflates the layout and reads the tab back, and onCreateView
 * binds the views. initView then sets up the list, marks the fragment prepared and runs
 * refreshData. The presenter reaches the views through the RushBuyListView getters, and
 * pull-to-refresh asks it for a refresh load.
 */
package com.mellenor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.mellenor.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.mellenor.shoppingguide.presenter.fpresenter.RushBuyGoodsListPresenterImpl;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.view.RushBuyListView;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;
import com.mellenor.shoppingguide.util.SpaceItemDecoration;
import com.mellenor.shoppingguide.util.log.LogUtil;

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        RushBuyListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private RushBuyGoodsListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * A fresh TabEntity, so getIndicator returns an object before onInflate swaps in the one from
     * the arguments.
     */
    private TabEntity indicator = new TabEntity();
    private int index = 0;

    /**
     * This is the way to create the fragment, because onInflate reads the "indicator" argument
     * without checking for it. A fragment made with the bare constructor has no arguments at all.
     */
    public static RushBuyGoodsListFragment newInstance(TabEntity indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onStatPause() {
        super.onStatPause();
        if (statEnabled) {
            com.xckj.stat.sdk.b.g.d();
        }
    }

    /**
     * Does nothing unless the fragment is both visible and prepared. On the first run, while the
     * list has no adapter, it asks the presenter to build the list and load it. On later runs it
     * only reports the scroll position. The presenter field must already be set by initPresenter.
     */
    @Override
    protected void refreshData() {
        LogUtil.log("isVisible-->" + isFragmentVisible);
        if (!isFragmentVisible) {
            return;
        }
        if (!isPrepared) {
            return;
        }
        // The first load keeps position 1. Once an adapter exists, the else branch replaces this
        // with the last visible row.
        presenter.updatePosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // The first load waits for a host activity. While activity is null, the list stays
            // without an adapter, so a later refreshData tries again.
            if (activity != null) {
                presenter.initList();
                presenter.loadData(GoodsListLoader.LOAD_LIST);
            }
        } else {
            // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is on
            // screen, and that value is passed on unchanged.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // isPrepared must be set before the call below, or refreshData would return at once and
        // the first load would be skipped.
        isPrepared = true;
        refreshData();
        // The refresh listener is set only after the first refreshData, so pulling down triggers
        // onRefresh from here on.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyGoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public TabEntity getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    /**
     * This layout has no float button views. Those getters
     * return null, so callers must allow for null.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this runs. It must come before initView or any
        // presenter call touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return null;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // The cast expects the Serializable that newInstance stored under "indicator".
        indicator = (TabEntity) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // Reached through mSwipeToLoadLayout's listener. Unlike refreshData, it does not check
        // visibility or whether the fragment is prepared.
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The argument joins the simple class name and the tab name with an underscore. A tab
        // named Today gives "RushBuyGoodsListFragment_Today".
        com.xckj.stat.sdk.b.g.b(this.getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the ViewBinder's unbind, which sets every bound view field back to null after the
        // view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Written after super.onResume, so this instance's 0 replaces any value another instance
        // left.
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

    /**
     * This is static and shared by all instances. Whichever instance last ran onResume() or
     * onPause() sets it, to 0 or 1.
     */
    public static int visibleState = 0;
}
