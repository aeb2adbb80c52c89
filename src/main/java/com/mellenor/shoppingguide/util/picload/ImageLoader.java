/*
 * Hands the url to Glide, which fetches, decodes and sets the image; the request's lifetime
 * follows the context passed in.
 */
package com.mellenor.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads remote images into views. */
public class ImageLoader {
    /** Shows the image at url in view (nothing for an empty url). */
    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
