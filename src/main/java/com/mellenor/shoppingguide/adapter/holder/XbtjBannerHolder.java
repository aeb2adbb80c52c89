/*
 * Shows one banner page whose item is an image URL string. createView inflates the page layout and
 * keeps its image view, and UpdateUI loads that URL and sends taps, with the page position, to the
 * listener set through setOnItemClickListener. XbtjHeaderVH creates these pages for its banner.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.util.picload.ImageLoader;

/**
 * Banner page whose item is the image URL itself. createView(Context) must run before UpdateUI,
 * because the bind uses the cached view.
 */
public class XbtjBannerHolder implements Holder<String> {
    private ImageView imageView;

    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String imageUrls) {

        // The listener is set again on every bind, so a reused page reports the position it now
        // shows. The listener field is read when the tap happens.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });

        ImageLoader.load(context, imageUrls,imageView);
    }

    private XbtjClickListener clickListener;

    public interface XbtjClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(XbtjClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
