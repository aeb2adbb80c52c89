/*
 * Header row holding a GoodsListOrderByView. The constructor looks it up by id and keeps the
 * activity and its application context, and showOrderView makes the view visible.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    public GoodsListOrderByView orderByView;
    private Context context;
    private Activity activity;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
        // Found with findViewById instead of a @Bind field, so the ButterKnife.bind call above
        // does not fill it.
        orderByView = itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView() {
        orderByView.setVisibility(View.VISIBLE);
    }
}
