/*
 * Builds one rush-hour round's goods list on a GoodsListLoader. initData hands the view's
 * recycler, swipe layout, state layouts and float button to a loader for list "ddq" keyed by the
 * indicator's name, then installs the banner as its only header. setPageIndex and loadData just
 * forward to that loader, so initData must run first: setPageIndex skips a missing loader, while
 * loadData needs one.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.mellenor.shoppingguide.adapter.BannerHeader;
import com.mellenor.shoppingguide.adapter.holder.DdqBannerHolder;
import com.mellenor.shoppingguide.model.DdqBannerBean;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.LinearGoodsListView;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.Collections;
import java.util.List;

/**
 * The goods of one rush-hour round under the rush-hour banner.
 */
public class DdqListPresenterImpl implements DdqListPresenter {
    private final LinearGoodsListView view;
    private GoodsListLoader loader;

    public DdqListPresenterImpl(LinearGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        if (loader != null) {
            loader.setPosition(pageIndex);
        }
    }

    @Override
    public void initData() {
        final Activity activity = view.getHostActivity();
        // No reload Runnable is passed, so the error layout's reload button loads the list again
        // with LOAD_LIST.
        loader = new GoodsListLoader(activity, view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeLayout(), "ddq", view.getIndicator().getName())
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(),
                        view.getEmptyBase(), null)
                .floatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout(),
                        view.getCurrentNumText(), view.getTotalNumText());
        // One header and no footer; on a grid layout manager the banner takes a whole row.
        loader.init(Collections.singletonList(createBanner(activity)), null);
    }

    /**
     * The list's banner header: the rush-hour banner.
     */
    protected View createBanner(final Activity activity) {
        return BannerHeader.create(activity, "ddq", DdqBannerBean.class,
                new BannerHeader.HolderFactory<DdqBannerBean>() {
                    @Override
                    public Holder<DdqBannerBean> create(final List<DdqBannerBean> banners) {
                        // Each call makes a fresh holder; the click position indexes the banner
                        // list handed to this factory call.
                        DdqBannerHolder holder = new DdqBannerHolder();
                        holder.setOnItemClickListener(new DdqBannerHolder.DdqBannerClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Opens the clicked banner's link with the from value 0.
                                UrlOpener.open(activity, banners.get(position).getLink(), 0);
                            }
                        });
                        return holder;
                    }
                });
    }

    @Override
    public void loadData(int loadCode) {
        loader.load(loadCode);
    }
}
