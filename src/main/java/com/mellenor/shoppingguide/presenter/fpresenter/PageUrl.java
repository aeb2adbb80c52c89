package com.mellenor.shoppingguide.presenter.fpresenter;

import android.content.Context;

import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.UrlBean;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.HashMap;
import java.util.Map;

/**
 * The web address the server gives for a page code, handed over on the main thread.
 */
class PageUrl {

    static void load(Context context, String code, final d.c.b_2<String> onUrl,
                     d.c.b_2<Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ApiClient.create(ApiClient.BASE)
                .getPageUrl(SignUtil.sign(params, context))
                .b(d.g.d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2<Response<UrlBean>>() {
                    @Override
                    public void call(Response<UrlBean> response) {
                        onUrl.call(response.getData().getUrl());
                    }
                }, onError);
    }

    /**
     * Opens the page of the code; a failure is only logged.
     */
    static void open(final Context context, String code, final int from) {
        load(context, code, new d.c.b_2<String>() {
            @Override
            public void call(String url) {
                UrlOpener.open(context, url, from);
            }
        }, new d.c.b_2<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
