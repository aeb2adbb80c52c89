/*
 * Fits the rush-buy list contract onto the inherited round-list presenter: updatePosition forwards
 * to setPageIndex, initList forwards to initData, and loadData comes from the parent class. The
 * list's header is a banner that BannerHeader builds from the "rushbuy" banner beans, and tapping
 * a slide opens that slide's link.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.mellenor.shoppingguide.adapter.BannerHeader;
import com.mellenor.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.mellenor.shoppingguide.model.RushBuyBannerBean;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.RushBuyListView;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.List;

/**
 * The goods of the round on now: a round list under the round-on-now banner.
 */
public class RushBuyGoodsListPresenterImpl extends DdqListPresenterImpl implements RushBuyGoodsListPresenter {

    public RushBuyGoodsListPresenterImpl(RushBuyListView view) {
        super(view);
    }

    @Override
    public void updatePosition(int position) {
        setPageIndex(position);
    }

    @Override
    public void initList() {
        initData();
    }

    @Override
    protected View createBanner(final Activity activity) {
        return BannerHeader.create(activity, "rushbuy", RushBuyBannerBean.class,
                new BannerHeader.HolderFactory<RushBuyBannerBean>() {
                    @Override
                    public Holder<RushBuyBannerBean> create(final List<RushBuyBannerBean> banners) {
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
    }
}
