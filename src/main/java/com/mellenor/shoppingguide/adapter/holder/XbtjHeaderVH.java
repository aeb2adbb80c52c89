/*
 * Header row that holds a ConvenientBanner. The constructor finds the banner and keeps the
 * activity's application context, and setImageUrls then hands the URL list to the banner, which
 * gets one XbtjBannerHolder page per URL.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app556689.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    /**
     * The banner of this header, which setImageUrls configures.
     */
    public ConvenientBanner banner;
    private List<String> imageUrls;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        banner = itemView.findViewById(R.id.banner_header_xbtj);

        this.activity = activity;
        context = this.activity.getApplicationContext();

    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;

        // An empty list leaves the banner as it was. With two or more URLs, say three, the banner
        // loops and shows centered dots using the normal and selected drawables. A single URL
        // turns looping off and sets no indicator here.
        if (this.imageUrls.size() > 0) {

            if (this.imageUrls.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }

            // The creator builds each page holder and gives it a listener that does nothing, so
            // tapping a page has no effect from this header.
            banner.setPages(new CBViewHolderCreator<XbtjBannerHolder>() {
                @Override
                public XbtjBannerHolder createHolder() {
                    XbtjBannerHolder xbtjBannerHolder = new XbtjBannerHolder();
                    xbtjBannerHolder.setOnItemClickListener(new XbtjBannerHolder.XbtjClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                    return xbtjBannerHolder;
                }
            }, this.imageUrls);
        }

    }
}
