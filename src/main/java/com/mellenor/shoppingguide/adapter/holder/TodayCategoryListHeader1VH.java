/*
 * Header row for a category list that shows an optional image. The constructor binds the image
 * view and keeps the activity's application context, and setImageUrl then either shows and loads
 * the image or hides it.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.util.picload.ImageLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    @Bind(R.id.image_category_list_header1) ImageView toCategoryDesc;

    private Context context;
    private String imageUrl;
    private Activity activity;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Both null and "" hide the view with GONE, so the header takes no height. Any other
        // string, such as a URL, makes the view visible before the load starts.
        if (imageUrl != null && !imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.load(context, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
