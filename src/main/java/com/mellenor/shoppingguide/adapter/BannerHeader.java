/*
 * Builds a hidden banner header view and fills it once the server returns banners for a list name.
 * create inflates the view and calls load. load signs a "list" request, fetches it on the io
 * scheduler and, on the main thread, passes only a non-empty list back to create's callback, which
 * shows the header and sets the banner's pages. Each page holder comes from the caller's
 * HolderFactory, which receives the whole list, so a holder can look up the banner at a clicked
 * position. Failures are only printed, so the header then stays GONE.
 */
package com.mellenor.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The banner header of a list: its banners come from the server by list name, each page from a
 * new holder of the factory. The header stays hidden while there is no banner.
 */
public class BannerHeader {

    /**
     * Called from createHolder, so each page gets a fresh holder built around the same banner
     * list.
     */
    public interface HolderFactory<T> {
        Holder<T> create(List<T> banners);
    }

    public static <T> View create(Context context, String list, Class<T> type,
                                  final HolderFactory<T> factory) {
        final View header = LayoutInflater.from(context).inflate(R.layout.item_banner_header, null);
        final ConvenientBanner banner = header.findViewById(R.id.banner_header);
        // Hidden until load delivers at least one banner, so an empty answer or an error leaves
        // the header hidden for good.
        header.setVisibility(View.GONE);
        load(context, list, type, new Action1<List<T>>() {
            @Override
            public void call(final List<T> banners) {
                header.setVisibility(View.VISIBLE);
                // Looping is turned on only for two or more banners, so a single banner stays a
                // fixed page.
                banner.setCanLoop(banners.size() > 1);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal,
                                R.drawable.shape_oval_radius_ad_selected});
                banner.setPages(new CBViewHolderCreator<Holder<T>>() {
                    @Override
                    public Holder<T> createHolder() {
                        return factory.create(banners);
                    }
                }, banners);
            }
        });
        return header;
    }

    /**
     * Hands the list's banners to onBanners on the main thread, when there are any.
     */
    public static <T> void load(Context context, String list, Class<T> type,
                                final Action1<List<T>> onBanners) {
        // The params are signed before the call, so SignUtil adds a "sign" entry next to "list".
        Map<String, String> params = new HashMap<>();
        params.put("list", list);
        ApiClient.create(ApiClient.BASE)
                .getBanners(SignUtil.sign(params, context), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<T>>>() {
                    @Override
                    public void call(Response<List<T>> response) {
                        List<T> banners = response.getData();
                        if (banners != null && !banners.isEmpty()) {
                            onBanners.call(banners);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
