/*
 * Shows a vertical list of goods for one tab and loads it lazily, only once the page is both
 * visible and its view is built. The fragment acts as a passive view for DdqListPresenterImpl,
 * which is created in initPresenter, drives loading, and reaches the widgets through the getters
 * here: recycler, layout manager, swipe layout, error, loading and empty views. ButterKnife fills
 * the widget fields in onCreateView. initViews then configures the list and calls lazyLoad, so the
 * presenter must already exist by that point. Pull-to-refresh goes to the presenter, and page
 * start and end are reported to StatAgent tagged with the tab name.
 */
package com.mellenor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.mellenor.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.mellenor.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.view.LinearGoodsListView;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;
import com.mellenor.shoppingguide.util.SpaceItemDecoration;
import com.mellenor.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements
        OnItemClickListener, LinearGoodsListView, OnRefreshListener {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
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
    private DdqListPresenter presenter;
    /**
     * The placeholder instance is replaced in onInflateView by the tab passed to newInstance. The
     * replaced value names the page in onPageEnd and is handed to the presenter through
     * getIndicator.
     */
    private TabEntity indicator = new TabEntity();
    private LinearLayoutManager layoutManager;
    /**
     * Set to 0 in onResume and to 1 in onPause.
     */
    public static int resumeState = 0;
    private int pageIndex = 0;

    /**
     * The tab is stored in the fragment arguments rather than in a field, so onInflateView can
     * read it back from getArguments.
     */
    public static IndexDdqListFragment newInstance(TabEntity indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts only when both flags are true, so an early call before the view exists or while the
     * page is hidden does nothing. When no adapter is set yet, this is the first load: the page
     * index is set to 1, and if the activity is attached the presenter initializes and loads with
     * LOAD_LIST. Otherwise no request is made and the page index is overwritten with the last
     * visible position. For example, if row 7 is the lowest on screen, the index becomes 7;
     * RecyclerView reports -1 when nothing is laid out.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            presenter.setPageIndex(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initData();
                    presenter.loadData(GoodsListLoader.LOAD_LIST);
                }
            } else {
                presenter.setPageIndex(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInflateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Overwrites the default indicator. The value is null if the fragment was not built
        // through newInstance.
        indicator = (TabEntity) getArguments().getSerializable("indicator");
    }

    @Override
    protected void initViews() {
        // The layout manager is kept in a field because lazyLoad and getLayoutManager reuse it.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // The flag must be set before lazyLoad, otherwise its guard rejects this first call. The
        // refresh listener is attached only after that initial load is triggered.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh always requests LOAD_REFRESH; the presenter decides how the page index and list
        // are reset.
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
    public void onItemClick(int position) {

    }

    @Override
    public TabEntity getIndicator() {
        return indicator;
    }

    /**
     * This layout has no float button views. The presenter receives null for
     * all of them.
     */
    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return null;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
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
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The annotated fields stay null until ButterKnife.bind runs on the view that the base
        // class returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * resumeState is static, so all instances share one value. The most recent instance to pass
     * here or through onPause decides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;

    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Tracking is reported only when the base class has set isPageStarted.
        if (isPageStarted)
            StatAgent.trackPageStart();
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // The page name joins the class name and the tab name. For example, a tab named "Hot"
        // gives "IndexDdqListFragment_Hot".
        StatAgent.trackPageEnd(getClass().getSimpleName() + "_" + indicator.getName());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after the base class tears down, and it clears every field that bind
        // set.
        ButterKnife.unbind(this);
    }
}
