/*
 * Turns one TodayNewBannerBean into a ConvenientBanner page. createView inflates the page and
 * keeps its image view, and UpdateUI loads the bean's image there. UpdateUI also routes taps to
 * the listener registered with setOnItemClickListener, together with the page's position.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.model.TodayNewBannerBean;
import com.mellenor.shoppingguide.util.picload.ImageLoader;

/**
 * Banner page for TodayNewBannerBean items. createView(Context) must run before UpdateUI, because
 * the bind uses the cached image view.
 */
public class NewBannerHolder implements Holder<TodayNewBannerBean> {
    private ImageView imageView;

    private View rootView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the root comes back unattached and the banner uses it as the
        // page view.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean newBannerBean) {
        // Setting the listener again on every bind keeps a reused page's reported position
        // current. clickListener is looked up only when the tap occurs.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, newBannerBean.getImage(),imageView);
    }

    private NewBannerClickListener clickListener;

    public interface NewBannerClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(NewBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
