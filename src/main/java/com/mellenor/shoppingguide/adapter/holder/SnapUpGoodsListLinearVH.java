/*
 * Binds one goods row of a RecyclerView. The constructor wires the annotated views through
 * ButterKnife and keeps the item view's context. bindData then copies the image, title, coupon
 * value, sale count and price from a GoodsNormalBean into those views, showing the flag layout for
 * only one is_tmall value.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.model.GoodsNormalBean;
import com.mellenor.shoppingguide.util.format.PriceFormatter;
import com.mellenor.shoppingguide.util.picload.ImageLoader;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic) ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon) TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name) TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price) TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num) TextView item_snap_recycler_tv_sale_num;

    private Context mContext;

    protected SnapUpGoodsListLinearVH() {
        super(null);
    }

    public SnapUpGoodsListLinearVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Taken from the item view, so image loads use the context the row was inflated with.
        mContext = itemView.getContext();
    }

    public void bindData(GoodsNormalBean bean, int position) {
        ImageLoader.load(mContext, bean.getImage(),item_snap_recycler_image_goods_pic);
        // Only is_tmall equal to 0 shows the flag; the title then starts with two full-width
        // spaces and a tab, leaving blank room at its start. Any other value, such as 1, gets the
        // bare title, and GONE makes the flag take no space.
        if (bean.getIs_tmall() == 0){
            item_snap_recycler_tv_goods_name.setText("　　" + "\t" + bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        }else{
            item_snap_recycler_tv_goods_name.setText(bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }

        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(bean.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(bean.getSell_num());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(bean.getPrice()));
    }
}
