/*
 * Wires one category page. initData builds a GoodsListLoader for the grid with three header views,
 * and initTabs joins the list's sort bar and the fragment's sticky sort bar to the same loader.
 * Call initData before initTabs or loadData, since those use the loader and header it creates.
 * setPageIndex does nothing before initData. A sort change updates both bars, sets the loader's
 * sort and reloads the grid.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.BannerHeader;
import com.mellenor.shoppingguide.adapter.holder.NewBannerHolder;
import com.mellenor.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.mellenor.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.mellenor.shoppingguide.model.TodayNewBannerBean;
import com.mellenor.shoppingguide.model.db.Today_Classify;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.GridOrderedListView;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.Arrays;
import java.util.List;

/**
 * The grid of one Today category: the category's image, the category banner and the sort bar
 * head the goods. The fragment's own sort bar stands in for the list's once that scrolls away.
 */
public class CategoryPresenterImpl implements CategoryPresenter {
    /**
     * The list's sort bar is the third header.
     */
    private static final int ORDER_HEADER_POSITION = 2;

    private final GridOrderedListView view;
    private GoodsListLoader loader;
    private TodayCategoryListHeader2VH orderHeader;

    public CategoryPresenterImpl(GridOrderedListView view) {
        this.view = view;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        if (loader != null) {
            // Passes the page index to the loader. initData calls this with 1 as its last step.
            loader.setPosition(pageIndex);
        }
    }

    @Override
    public void initData() {
        final Activity activity = view.getHostActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The loader reads the "category" list under this page's list key, and the last two state
        // views are passed as null.
        loader = new GoodsListLoader(activity, view.getRecyclerView(), view.getGridLayoutManager(),
                view.getSwipeLayout(), "category", view.getListKey())
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), null, null)
                .floatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout(),
                        view.getCurrentNumText(), view.getTotalNumText());
        TodayCategoryListHeader1VH imageHeader = new TodayCategoryListHeader1VH(
                inflater.inflate(R.layout.item_today_category_header1, null), activity);
        // Every matching category sets the image, so the last match wins. With no match, the
        // header gets no image.
        for (Today_Classify classify : TodayNewsPresenter.todayClassifyList) {
            if (classify.getCid().equals(view.getListKey())) {
                imageHeader.setImageUrl(classify.getImage());
            }
        }
        // A tap on a banner page opens that banner's link through UrlOpener.
        View banner = BannerHeader.create(activity, "category", TodayNewBannerBean.class,
                new BannerHeader.HolderFactory<TodayNewBannerBean>() {
                    @Override
                    public Holder<TodayNewBannerBean> create(final List<TodayNewBannerBean> banners) {
                        NewBannerHolder holder = new NewBannerHolder();
                        holder.setOnItemClickListener(new NewBannerHolder.NewBannerClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                UrlOpener.open(activity, banners.get(position).getLink(), 0);
                            }
                        });
                        return holder;
                    }
                });
        orderHeader = new TodayCategoryListHeader2VH(
                inflater.inflate(R.layout.item_today_category_header2, null), activity);
        orderHeader.showOrderView();
        // Header order is image, banner, sort bar, so the sort bar sits at index 2. Reordering
        // these means changing ORDER_HEADER_POSITION too.
        loader.init(Arrays.asList(imageHeader.itemView, banner, orderHeader.itemView), null);
        // Set up while its page is shown: the grid takes the float views.
        setPageIndex(1);
    }

    /**
     * Both sort bars reload the grid in the chosen order and keep each other in step.
     */
    @Override
    public void initTabs() {
        final GoodsListOrderByView stickyBar = view.getOrderByView();
        GoodsListOrderByView.OnOrderChangeListener listener = new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(String sort) {
                // Both bars get the order first so they agree, then the grid reloads with the new
                // sort.
                orderHeader.orderByView.setOrder(sort);
                stickyBar.setOrder(sort);
                loader.setSort(sort);
                loader.load(GoodsListLoader.LOAD_GRID);
            }
        };
        orderHeader.orderByView.setOnOrderChangeListener(listener);
        stickyBar.setOnOrderChangeListener(listener);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with headers at 0, 1 and 2, the sticky bar shows once position 3, the
                // first goods, is the topmost visible item. It hides again as soon as the list's
                // own bar at 2 comes back into view.
                boolean away = view.getGridLayoutManager().findFirstVisibleItemPosition() > ORDER_HEADER_POSITION;
                stickyBar.setVisibility(away ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadData(int loadCode) {
        // loadCode is passed through unchanged, as GoodsListLoader.LOAD_GRID is from a sort
        // change.
        loader.load(loadCode);
    }
}
