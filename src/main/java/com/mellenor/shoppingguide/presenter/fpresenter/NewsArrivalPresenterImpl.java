/*
 * Sets up the new-arrivals grid on a GoodsListLoader for list "new" and key "0", with a banner
 * header and a footer. The error layout's reload runs view.reloadData instead of loading this list
 * again. After init the loader is passed to YesterdayPresenter.setNewArrivals, and
 * updateCurrentPosition and loadList forward to it, so prepareList must run first.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.BannerHeader;
import com.mellenor.shoppingguide.adapter.holder.XbtjFooterVH;
import com.mellenor.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.mellenor.shoppingguide.presenter.apresenter.YesterdayPresenter;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.mellenor.shoppingguide.ui.fragment.view.RecyclerListView;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Today's new arrivals: the banner of the day's images, the goods, and the footer whose button
 * adds yesterday's arrivals. After an error the reload button reloads the whole Today tab.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final RecyclerListView view;
    private GoodsListLoader loader;

    public NewsArrivalPresenterImpl(RecyclerListView view) {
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
        Activity activity = view.getHostActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        loader = new GoodsListLoader(activity, view.getRecyclerView(), view.getGridLayoutManager(),
                view.getSwipeLayout(), "new", "0")
                .states(null, view.getErrorLayout(), null, null, new Runnable() {
                    @Override
                    public void run() {
                        view.reloadData();
                    }
                })
                .floatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout(),
                        view.getCurrentNumText(), view.getTotalNumText());
        final XbtjHeaderVH header = new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, null), activity);
        // The images arrive after the list is built; the header gets them whenever the answer
        // comes.
        BannerHeader.load(activity, "new", String.class, new Action1<List<String>>() {
            @Override
            public void call(List<String> imageUrls) {
                header.setImageUrls(imageUrls);
            }
        });
        XbtjFooterVH footer = new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, null), activity);
        // Connects the footer's button to loading.
        footer.bindLoadClick();
        loader.init(Collections.singletonList(header.itemView), footer.itemView);
        // Prepared while its page is shown: the list takes the float views.
        updateCurrentPosition(1);
        YesterdayPresenter.setNewArrivals(loader);
    }

    @Override
    public void loadList() {
        // This list has no loading layout, so LOAD_GRID here only requests page 1 and replaces the
        // goods.
        loader.load(GoodsListLoader.LOAD_GRID);
    }
}
