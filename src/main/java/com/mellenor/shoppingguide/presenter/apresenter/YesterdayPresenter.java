/*
 * Keeps one loader in a static field, set by whoever owns the new-arrivals list. loadYesterday
 * does nothing until setNewArrivals has run.
 */
package com.mellenor.shoppingguide.presenter.apresenter;

import android.view.View;

import com.mellenor.shoppingguide.adapter.holder.XbtjFooterVH;
import com.mellenor.shoppingguide.presenter.fpresenter.GoodsListLoader;

/**
 * Adds yesterday's new arrivals to the new-arrivals list shown last, then hides the footer that
 * offered them.
 */
public class YesterdayPresenter {
    private static GoodsListLoader newArrivals;

    public static void setNewArrivals(GoodsListLoader loader) {
        newArrivals = loader;
    }

    public static void loadYesterday() {
        if (newArrivals != null) {
            newArrivals.append("1");
            // The footer layout is a static view of XbtjFooterVH, hidden right after the append is
            // requested.
            XbtjFooterVH.yesterdayLayout.setVisibility(View.GONE);
        }
    }
}
