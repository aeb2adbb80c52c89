// Stand-in for the image loading library's entry point: fetches an image address and shows it in an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images from addresses on a background thread and keeps each one loaded. */
public class Glide {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** Loaded images by address, and the views waiting for an address being fetched (main thread). */
    private static final Map<String, Bitmap> KEPT = new HashMap<>();
    private static final Map<String, Set<ImageView>> WAITING = new HashMap<>();

    /** Loader for a context. */
    public static Glide with(Context context) {
        // The context is ignored, so loads aren't tied to a lifecycle as they are in the library.
        return new Glide();
    }

    /** A request for one address. */
    public Request load(String url) {
        return new Request(url);
    }

    /** One image address to load. */
    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /**
         * Shows the image kept for the address; else fetches and decodes it once, then keeps it and
         * sets it on every view that asked for it meanwhile, on the main thread.
         */
        public void into(final ImageView view) {
            if (url == null || url.isEmpty() || view == null) {
                return;
            }
            Bitmap kept = KEPT.get(url);
            if (kept != null) {
                view.setImageBitmap(kept);
                return;
            }
            Set<ImageView> waiting = WAITING.get(url);
            if (waiting != null) {
                // An earlier pending load into the same view is not cancelled, so a reused view
                // can later get an older address's image; the library cancels the earlier request.
                waiting.add(view);
                return;
            }
            WAITING.put(url, new HashSet<>(Collections.singleton(view)));
            final Handler main = new Handler(Looper.getMainLooper());
            POOL.execute(() -> {
                final Bitmap bitmap = fetch(url);
                main.post(() -> {
                    Set<ImageView> views = WAITING.remove(url);
                    if (bitmap != null) {
                        KEPT.put(url, bitmap);
                        for (ImageView waiter : views) {
                            waiter.setImageBitmap(bitmap);
                        }
                    }
                });
            });
        }

        private static Bitmap fetch(String url) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (Exception ex) {
                Log.w("ImageLoad", "failed " + url + ": " + ex);
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
