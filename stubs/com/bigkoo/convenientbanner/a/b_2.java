// Stand-in for the banner library's page holder: a(Context) makes the page view, a(Context, int, T) binds it.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

/** Makes and binds the view of one banner page. */
public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
