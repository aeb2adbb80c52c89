/*
 * Builds the grid for one nine-nine tag on a GoodsListLoader for list "nine" and the view's list
 * key, with a banner as its only header. A change in the sort bar sets the loader's sort and
 * reloads from page 1. updateCurrentPosition and loadList forward to the loader, so prepareList
 * must run first.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.mellenor.shoppingguide.adapter.BannerHeader;
import com.mellenor.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.mellenor.shoppingguide.model.CommonDoubleElevenBean;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.OrderedGoodsListView;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.Collections;
import java.util.List;

/**
 * The grid of one nine-nine tag under the nine-nine banner; the sort bar reloads it in the chosen
 * order.
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final OrderedGoodsListView view;
    private GoodsListLoader loader;

    public NineNineListPresenterImpl(OrderedGoodsListView view) {
        this.view = view;
    }

    @Override
    public void updateCurrentPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void prepareList() {
        final Activity activity = view.getHostActivity();
        loader = new GoodsListLoader(activity, view.getRecyclerView(), view.getGridLayoutManager(),
                view.getSwipeLayout(), "nine", view.getListKey())
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), null, null)
                .floatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout(),
                        view.getCurrentNumText(), view.getTotalNumText());
        // Built like the rush-hour banner, with the nine-nine banner type and holder.
        View banner = BannerHeader.create(activity, "nine", CommonDoubleElevenBean.class,
                new BannerHeader.HolderFactory<CommonDoubleElevenBean>() {
                    @Override
                    public Holder<CommonDoubleElevenBean> create(final List<CommonDoubleElevenBean> banners) {
                        DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                        holder.setOnItemClickListener(new DoubleElevenBannerHolder.DoubleElevenClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // The position indexes the banner list given to this factory call;
                                // the link opens with from value 0.
                                UrlOpener.open(activity, banners.get(position).getLink(), 0);
                            }
                        });
                        return holder;
                    }
                });
        // A single full-row header and no footer.
        loader.init(Collections.singletonList(banner), null);
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(String sort) {
                // The sort is stored first so the request that load makes carries it; load
                // replaces the goods and starts over at page 1.
                loader.setSort(sort);
                loader.load(GoodsListLoader.LOAD_GRID);
            }
        });
    }

    @Override
    public void loadList(int loadCode) {
        loader.load(loadCode);
    }
}
