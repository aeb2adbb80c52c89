/*
 * Lays out one flat position range: positions below the header count are headers, the next
 * goods.size() positions are goods rows, and one last position holds the footer when one was
 * given. The goods list is owned here and changed through getGoods by callers, who must notify the
 * adapter themselves.
 */
package com.mellenor.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.mellenor.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods list or grid: the given header views, a SnapUpGoodsListLinearVH row per goods, then the
 * footer view when there is one. Headers and the footer take a full grid row.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_FOOTER = -1;

    private final List<View> headers;
    private final View footer;
    private final List<GoodsNormalBean> goods = new ArrayList<>();

    public GoodsListAdapter(List<View> headers, View footer) {
        this.headers = headers;
        this.footer = footer;
    }

    public List<GoodsNormalBean> getGoods() {
        return goods;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 goods and a footer give 8 items, and position 7 is the footer.
        return headers.size() + goods.size() + (footer != null ? 1 : 0);
    }

    /**
     * Header i has the type i + 1, so each header keeps its own view.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return position + 1;
        }
        // In that example, positions 2 to 6 are goods (type 0) and position 7 is the footer (type
        // -1), while headers 0 and 1 have types 1 and 2.
        return position < headers.size() + goods.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            return new SnapUpGoodsListLinearVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_goods_row, parent, false));
        }
        View view = viewType == TYPE_FOOTER ? footer : headers.get(viewType - 1);
        // A header or footer view can have only one parent, so it is detached from any earlier
        // parent before a new holder wraps it. Otherwise adding it again would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            ((SnapUpGoodsListLinearVH) holder).bindData(goods.get(position - headers.size()), position);
        }
    }
}
