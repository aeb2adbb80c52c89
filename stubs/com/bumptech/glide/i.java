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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images from addresses on a background thread. */
public class i {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    /** Loader for a context. */
    public static i a(Context context) {
        return new i();
    }

    /** A request for one address. */
    public Request a(String url) {
        return new Request(url);
    }

    /** One image address to load. */
    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Fetches and decodes the image, then sets it on the view on the main thread. */
        public void a(final ImageView view) {
            if (url == null || url.isEmpty() || view == null) {
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            POOL.execute(() -> {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    main.post(() -> view.setImageBitmap(bitmap));
                }
            });
        }

        private static Bitmap fetch(String url) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() != 200) {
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
