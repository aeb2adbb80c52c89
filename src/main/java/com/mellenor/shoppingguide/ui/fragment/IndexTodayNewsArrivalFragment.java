/*
 * Shows a two-column grid list whose data and position tracking are handled by a
 * NewsArrivalPresenter, calling g.b when shown and g.d when hidden. onCreateView binds the view
 * fields. initView then sets up the grid, marks the view created and calls loadData, which
 * prepares and loads the list once the fragment is visible and created. The presenter reaches the
 * views through the getters here. The floating buttons, counters and refresh actions come from
 * static accessors on IndexTodayNewsFragment, so every instance shares them.
 */
package com.mellenor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.holder.XbtjFooterVH;
import com.mellenor.shoppingguide.presenter.apresenter.YesterdayPresenter;
import com.mellenor.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.RecyclerListView;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mellenor.shoppingguide.util.SpaceItemDecoration;
import com.mellenor.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

/**
 * 今日上新
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, RecyclerListView {

    /**
     * These fields are filled by the generated ViewBinder when the view is bound and set back to
     * null on unbind. Between onDestroyView() and the next bind they are null.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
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

    /**
     * The two-column grid is created in initView and is null until then; loadData's second branch
     * reads it.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set by createPresenter; loadData and onRefresh both call through it.
     */
    private NewsArrivalPresenter presenter;

    /**
     * Set true by loadData; this class only logs it.
     */
    private boolean isOtherBuyTimerStart = false;
    /**
     * onVisible and loadData set it, and onInvisible clears it after logging the old value.
     */
    private boolean isShowTop = false;
    private boolean isDataRequested=false;//标记是否第一次请求

    /**
     * Stores tag in the arguments bundle under "tag", which the framework keeps across fragment
     * re-creation.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment indexTodayNewsFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        // The flags are logged before super.onInvisible() and before isShowTop is cleared, so the
        // log shows the values held while visible. g.d() is then called only if isStatStarted is
        // true.
        LogUtil.log("page_status--->onInvisible" + "\n"+"isShowTop--" + isShowTop + "\n" + "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        if (isStatStarted)
            g.d();
    }

    /**
     * Loads only when the fragment is both visible and its view exists. On the first pass the
     * adapter is null, so the list is prepared and then loaded, in that order. Later passes skip
     * loading and replace the position of 1 with layoutManager.findLastVisibleItemPosition().
     */
    @Override
    protected void loadData() {
        if (isVisible && isViewCreated){
            presenter.updateCurrentPosition(1);
            // These flags are set whenever the gate passes, including passes that only update the
            // position.
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null){
                presenter.prepareList();
                presenter.loadList();
            }else{
                // findLastVisibleItemPosition() gives the index of the last item at least partly
                // on screen, or RecyclerView.NO_POSITION (-1) when none is laid out. With items 0
                // to 5 showing, the position becomes 5.
                presenter.updateCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }

    }
    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // isViewCreated must be true before loadData, or its gate fails and the first load waits
        // for a later call. The refresh listener is attached only after that first call.
        isViewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }



    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating button and its counters belong to IndexTodayNewsFragment. They are read
        // through static getters on each call.
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public void reloadData() {
        // A reload request refreshes the whole parent screen, not just this list.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }
    @Override
    public View getRootView() {
        // The root view given to the presenter is the parent's cut-line view, not this fragment's
        // rootView.
        return IndexTodayNewsFragment.getCutLineView();
    }

    /**
     * The error layout handed to the presenter is the error and reload block.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view that super returns; every @Bind field is null until
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh first asks the parent to refresh its list, then reloads this list
        // through the presenter.
        IndexTodayNewsFragment.refreshList();
        presenter.loadList();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("page_status--->onVisible" + "\n"+"isShowTop--" + isShowTop + "\n" + "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
        // isShowTop is set after logging, so the log shows its value from before the fragment
        // became visible.
        isShowTop = true;

        // The string passed is the simple class name plus "_cid=shangxin", here
        // "IndexTodayNewsArrivalFragment_cid=shangxin".
        g.b(getClass().getSimpleName() + "_cid=shangxin");
    }

    /**
     * Unbinding after super.onDestroyView() nulls every bound field, so nothing may use them
     * afterwards. The footer and list that yesterday's arrivals go to are released when they are
     * this screen's.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (isOwnView(XbtjFooterVH.yesterdayLayout)) {
            XbtjFooterVH.yesterdayLayout = null;
            YesterdayPresenter.setNewArrivals(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause only log the two flags and change no state.
        LogUtil.log("page_status--->onResume" + "\n"+"isShowTop--" + isShowTop + "\n" + "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("page_status--->onPause" + "\n"+"isShowTop--" + isShowTop + "\n" + "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }
}
