/*
 * Shows the daily-coupon list with position 0 for the banner header from BannerHeader and
 * positions 1 onward for goods, so every goods index is the adapter position minus one. Goods rows
 * load the image, title, formatted price, the round tag when set, and a countdown text fixed at
 * bind time from countTime. A click calls the listener with the goods index, which getItem
 * accepts. The banner view is built once in the constructor and reused for every banner holder.
 */
package com.mellenor.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.holder.AdPopularizeBannerHolder;
import com.mellenor.shoppingguide.model.EveryRushGoodsBean;
import com.mellenor.shoppingguide.model.db.Ad_Popularize_Data;
import com.mellenor.shoppingguide.util.format.PriceFormatter;
import com.mellenor.shoppingguide.util.picload.ImageLoader;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.List;
import java.util.Locale;

/**
 * The daily-coupon list: the daily-coupon banner, then a row per goods with its round tag and the
 * countdown to its start. Item positions given to the click listener count goods only.
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Goods rows use type 0, so the banner's type must stay non-zero.
     */
    private static final int TYPE_BANNER = 1;

    private final Context context;
    private final View banner;
    /**
     * Must not be null, because getItemCount reads its size.
     */
    private List<EveryRushGoodsBean> goods;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecEveryRushReadyListAdapterTest(final Context context, List<EveryRushGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
        // Banners are requested for the "every" list, and a tap on a banner page opens that
        // banner's link through UrlOpener.
        banner = BannerHeader.create(context, "every", Ad_Popularize_Data.class,
                new BannerHeader.HolderFactory<Ad_Popularize_Data>() {
                    @Override
                    public Holder<Ad_Popularize_Data> create(final List<Ad_Popularize_Data> banners) {
                        AdPopularizeBannerHolder holder = new AdPopularizeBannerHolder();
                        holder.setOnItemClickListener(new AdPopularizeBannerHolder.AdPopularizeClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                UrlOpener.open(context, banners.get(position).getLink(), 0);
                            }
                        });
                        return holder;
                    }
                });
    }

    /**
     * Replaces the list by reference and redraws all rows, the banner included.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // One more than the goods, for the banner row, so an empty goods list still has the banner
        // position, hidden until banners arrive.
        return goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BANNER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            // The single banner view may still sit in an earlier parent when a holder is made
            // again, and a view can have only one parent.
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 1 is goods 0, so the index passed on is position - 1.
        if (holder instanceof GoodsHolder) {
            ((GoodsHolder) holder).bind(goods.get(position - 1), position - 1);
        }
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title, price, round, countdown;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_every_rush_image);
            title = itemView.findViewById(R.id.item_every_rush_title);
            price = itemView.findViewById(R.id.item_every_rush_price);
            round = itemView.findViewById(R.id.item_every_rush_round);
            countdown = itemView.findViewById(R.id.item_every_rush_countdown);
        }

        /**
         * The round tag shows on the first goods of each round only.
         */
        void bind(EveryRushGoodsBean bean, final int position) {
            ImageLoader.load(context, bean.getImage(), image);
            title.setText(bean.getTitle());
            price.setText(PriceFormatter.format(bean.getPrice()));
            round.setText(bean.getRushRoundTag());
            round.setVisibility(bean.getRushRoundTag() != null ? View.VISIBLE : View.GONE);
            // Example: countTime 3725 gives 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5,
            // so "01:02:05". Hours are not wrapped, so 90000 gives "25:00:00". Zero or less shows
            // the started text instead.
            long seconds = bean.getCountTime();
            countdown.setText(seconds > 0
                    ? context.getString(R.string.every_count_down, String.format(Locale.US, "%02d:%02d:%02d",
                    seconds / 3600, seconds / 60 % 60, seconds % 60))
                    : context.getString(R.string.every_started));
            // A new listener per bind captures this row's goods index. The adapter's listener is
            // read at click time, so setting it later still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
