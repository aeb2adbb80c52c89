package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.View;

import com.bigkoo.convenientbanner.a.b_2;
import com.mellenor.shoppingguide.adapter.BannerHeader;
import com.mellenor.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.mellenor.shoppingguide.model.RushBuyBannerBean;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.RushBuyListView;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.Collections;
import java.util.List;

/**
 * The goods of the round on now under its own banner.
 */
public class RushBuyGoodsListPresenterImpl implements RushBuyGoodsListPresenter {
    private final RushBuyListView view;
    private GoodsListLoader loader;

    public RushBuyGoodsListPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void initList() {
        final Activity activity = view.getHostActivity();
        loader = new GoodsListLoader(activity, view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeLayout(), "ddq", view.getIndicator().getName())
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(),
                        view.getEmptyBase(), null)
                .floatButton(view.getRelativeFooter(), view.getLinearHeader(), view.getLinearFooter(),
                        view.getTitleView(), view.getSubtitleView());
        View banner = BannerHeader.create(activity, "rushbuy", RushBuyBannerBean.class,
                new BannerHeader.HolderFactory<RushBuyBannerBean>() {
                    @Override
                    public b_2<RushBuyBannerBean> create(final List<RushBuyBannerBean> banners) {
                        RushBuyBannerHolder holder = new RushBuyBannerHolder();
                        holder.setOnItemClickListener(new RushBuyBannerHolder.RushBuyClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                UrlOpener.open(activity, banners.get(position).getLink(), 0);
                            }
                        });
                        return holder;
                    }
                });
        loader.init(Collections.singletonList(banner), null);
    }

    @Override
    public void loadData(int loadCode) {
        loader.load(loadCode);
    }
}
