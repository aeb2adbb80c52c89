/*
 * Keeps one static context so toasts can be shown without passing a context at each call site.
 */
package com.mellenor.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts from anywhere, using the application context given to init. */
public class ToastUtil {
    private static Context appContext;

    public static void init(Context app) {
        // The application context outlives every activity, so the static field keeps no screen
        // alive; the given context is used only when it has none.
        appContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
    }

    /** Shows a short toast with the text; does nothing before init. */
    public static void show(String text) {
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
