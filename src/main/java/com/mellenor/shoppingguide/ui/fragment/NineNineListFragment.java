/*
 * Shows one category's goods as a two-column grid with an order-by bar, refresh, loading and error
 * layouts, all driven by a NineNineListPresenter that reads the views through the getters here.
 * onCreateContentView inflates the layout and reads the category tag, onCreateView binds the
 * views, and initView builds the grid, marks the view created and calls loadData. The first load
 * runs only once the parent is visible and an activity is present. The floating buttons and
 * counters come from static accessors on IndexNineNineFragment and are shared by every category
 * page.
 */
package com.mellenor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.mellenor.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.OrderedGoodsListView;
import com.mellenor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellenor.shoppingguide.util.SpaceItemDecoration;
import com.mellenor.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

public class NineNineListFragment extends BaseChildFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener,
        OrderedGoodsListView {

    /**
     * Always the simple class name, "NineNineListFragment"; onVisible uses it as the prefix of the
     * string passed to g.b.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();
    /**
     * Starts as an empty string and is replaced only by a non-empty argument. It serves as the
     * list key and appears in most log lines here.
     */
    private String categoryTag = "";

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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initView; loadData reads it only once the list has an adapter.
     */
    private GridLayoutManager layoutManager;
    private NineNineListPresenter presenter;

    public static void noOp() {
    }

    /**
     * The tag is stored under "category_tag", the key that onCreateContentView reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The logs and g.d() run only if isVisible is still true after super.onInvisible()
        // returns.
        if (isVisible) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabActive);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            g.d();
        }
    }

    @Override
    public void onEmptyState() {
    }

    /**
     * Unlike the visibility check, this gate uses isParentVisible. The first load also needs a
     * non-null activity; without one it is skipped and nothing here schedules a retry. The first
     * load passes LOAD_GRID, while onRefresh passes LOAD_REFRESH.
     */
    @Override
    protected void loadData() {
        if ((isParentVisible && isViewCreated)) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            // The position is reset to 1 before either branch, so the first load starts from 1.
            presenter.updateCurrentPosition(1);
            // 加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity both prepareList and the load are skipped, so the two run
                // together or not at all.
                if (activity != null) {
                    presenter.prepareList();
                    presenter.loadList(GoodsListLoader.LOAD_GRID);
                }
            } else {
                // Later passes take the last partly visible index, or -1
                // (RecyclerView.NO_POSITION) when nothing is laid out. With items 0 to 9 showing,
                // the position becomes 9.
                presenter.updateCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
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
    public String getListKey() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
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
    public RelativeLayout getFloatBtnLayout() {
        // These floating controls belong to IndexNineNineFragment and are fetched through static
        // getters on each call.
        return IndexNineNineFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        return IndexNineNineFragment.getFloatBtnToTop();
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
        // Handed to the presenter; this class sets no click listener on it.
        return btnErrorReload;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // isViewCreated must be set before loadData or its gate fails. The refresh listener is
        // added only after the first load attempt.
        isViewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads only this list with LOAD_REFRESH and leaves the position and
        // the parent untouched.
        presenter.loadList(GoodsListLoader.LOAD_REFRESH);
    }


    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabActive);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For a tag of "shoes", the string passed is "NineNineListFragment_categoryTag=shoes".
        g.b(logTag + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() must be non-null, which newInstance ensures; a null or empty tag leaves
        // categoryTag unchanged.
        String tagTitle = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tagTitle)) {
            categoryTag = tagTitle;
        }
    }

    /**
     * Unbind after super.onDestroyView() nulls the bound fields, including orderView and linearLoading.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start, resume and pause only log the category tag.
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
