package com.mellenor.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.i;

/** Loads remote images into views. */
public class ImageLoader {
    /** Shows the image at url in view (nothing for an empty url). */
    public static void load(Context context, String url, ImageView view) {
        i.a(context).a(url).a(view);
    }
}
