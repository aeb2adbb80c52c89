/*
 * Asks the server for the web address of a page code and hands it to a callback on the main
 * thread. open builds on load to send that address straight to UrlOpener.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.content.Context;

import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.UrlBean;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The web address the server gives for a page code, handed over on the main thread.
 */
class PageUrl {

    static void load(Context context, String code, final Action1<String> onUrl,
                     Action1<Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // The only parameter is the code; it is signed with the context before the call.
        ApiClient.create(ApiClient.BASE)
                .getPageUrl(SignUtil.sign(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<UrlBean>>() {
                    @Override
                    public void call(Response<UrlBean> response) {
                        // Runs on the main thread because of observeOn, so the callback may touch
                        // views.
                        onUrl.call(response.getData().getUrl());
                    }
                }, onError);
    }

    /**
     * Opens the page of the code; a failure is only logged.
     */
    static void open(final Context context, String code, final int from) {
        // The from value passes through unchanged to UrlOpener.
        load(context, code, new Action1<String>() {
            @Override
            public void call(String url) {
                UrlOpener.open(context, url, from);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
