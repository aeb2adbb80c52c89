/*
 * Renders a DdqBannerBean as one ConvenientBanner page. createView inflates the page layout and
 * caches its image view, and UpdateUI loads the bean's URL into that view. Taps go to the listener
 * registered through setOnItemClickListener, along with the page position.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.model.DdqBannerBean;
import com.mellenor.shoppingguide.util.picload.ImageLoader;

/**
 * Banner page for DdqBannerBean items. createView(Context) must run before UpdateUI, because the
 * bind uses the cached image view.
 */
public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private ImageView imageView;

    private View rootView;

    @Override
    public View createView(Context context) {
        // With no parent given, the view is inflated unattached, and the banner takes the returned
        // root as the page.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean newBannerBean) {
        // Replacing the listener on each bind makes a reused page report its current position. The
        // clickListener field is read at tap time, not at bind time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, newBannerBean.getUrl(),imageView);
    }

    private DdqBannerClickListener clickListener;

    public interface DdqBannerClickListener {
        void onItemClick(View v, int postion);
    }

    public void setOnItemClickListener(DdqBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
