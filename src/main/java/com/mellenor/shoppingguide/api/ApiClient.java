/*
 * Turns each API method into a cold Observable over one HTTP GET. call builds base + path plus a
 * URL-encoded query from the params, opens the connection on whatever scheduler the subscriber
 * chose, and parses the body with Gson into the given type. A non-200 code, an empty body, or an
 * envelope status other than 0 ends in an IOException delivered to the subscriber's error action.
 * Nothing is sent until subscription, and each subscription sends its own request.
 */
package com.mellenor.shoppingguide.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellenor.shoppingguide.model.GoodsPage;
import com.mellenor.shoppingguide.model.RoundBean;
import com.mellenor.shoppingguide.model.UrlBean;
import com.mellenor.shoppingguide.model.VersionBean;
import com.mellenor.shoppingguide.model.db.Today_Classify;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.model.response.ResponseEveryRush;
import com.mellenor.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Calls the shop API: GET base + path with the params as query, JSON answers read by Gson.
 * A status other than 0 or an HTTP error is delivered as an error.
 */
public class ApiClient {
    /** The default API address (replaced by the system property "shop.api" when set). */
    public static final String BASE = "http://api.example/";
    /**
     * One Gson instance is shared by every client and call.
     */
    private static final Gson GSON = new Gson();
    /**
     * Always ends with "/", since paths are appended straight after it.
     */
    private final String base;

    private ApiClient(String base) {
        this.base = base;
    }

    /** A client for base, or for the system property "shop.api" when that is set. */
    public static ApiClient create(String base) {
        return new ApiClient(baseUrl(base));
    }

    /** The address actually used for base: "shop.api" when set, always ending with "/". */
    public static String baseUrl(String base) {
        // An unset or empty "shop.api" keeps base. Example: base "x" becomes "x/", while a value
        // already ending in "/" is kept as it is.
        String override = System.getProperty("shop.api");
        String url = override != null && !override.isEmpty() ? override : base;
        return url.endsWith("/") ? url : url + "/";
    }

    /** Every-rush goods; param "" = encode(type "1" or "2"). */
    public Observable<ResponseEveryRush> getEveryRush(Map<String, String> params) {
        return call("ddq/every", params, ResponseEveryRush.class);
    }

    /** Link of an every-rush goods item; param "" = encode(goods id). */
    public Observable<ResponseEveryRushIntentData> getEveryRushIntentData(Map<String, String> params) {
        return call("ddq/every/url", params, ResponseEveryRushIntentData.class);
    }

    /** A page of goods; params list, key, sort, page, size. */
    public Observable<Response<GoodsPage>> getGoodsList(Map<String, String> params) {
        return call("goods", params, new TypeToken<Response<GoodsPage>>() { }.getType());
    }

    /** The goods categories. */
    public Observable<Response<List<Today_Classify>>> getClassify(Map<String, String> params) {
        return call("classify", params, new TypeToken<Response<List<Today_Classify>>>() { }.getType());
    }

    /** The rush-hour rounds. */
    public Observable<Response<List<RoundBean>>> getRounds(Map<String, String> params) {
        return call("ddq/rounds", params, new TypeToken<Response<List<RoundBean>>>() { }.getType());
    }

    /** The banners of a list (param "list"), each read as type. */
    public <T> Observable<Response<List<T>>> getBanners(Map<String, String> params, Class<T> type) {
        // T is erased at runtime, so the type Response<List<T>> is built from the Class given
        // rather than from an anonymous TypeToken.
        Type list = TypeToken.getParameterized(List.class, type).getType();
        return call("banners", params, TypeToken.getParameterized(Response.class, list).getType());
    }

    /** The web address of a page (param "code"). */
    public Observable<Response<UrlBean>> getPageUrl(Map<String, String> params) {
        return call("page", params, new TypeToken<Response<UrlBean>>() { }.getType());
    }

    /** The latest app version. */
    public Observable<Response<VersionBean>> getVersion(Map<String, String> params) {
        return call("version", params, new TypeToken<Response<VersionBean>>() { }.getType());
    }

    /** Builds the GET call of path; runs when subscribed. */
    private <R extends Response<?>> Observable<R> call(final String path, final Map<String, String> params, final Type type) {
        // fromCallable hands any exception thrown below to the subscriber's error action instead
        // of throwing at the caller.
        return Observable.fromCallable(new Callable<R>() {
            @Override
            public R call() throws Exception {
                // Runs at subscribe time, so the URL reflects the params map as it is then.
                StringBuilder url = new StringBuilder(base).append(path);
                if (params != null && !params.isEmpty()) {
                    char sep = '?';
                    // Query order follows the map's iteration order, and a TreeMap from
                    // SignUtil.sign gives sorted keys, e.g. list=goods&page=2&sign=... Null values
                    // become empty, and URLEncoder turns spaces into "+".
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        url.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                        sep = '&';
                    }
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
                // Connecting fails after 10 s, and a read fails after 15 s without data. Either
                // surfaces as an exception from the callable.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                try {
                    int code = conn.getResponseCode();
                    // Any code other than 200, including other 2xx codes, is treated as an error.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code + " from " + url);
                    }
                    try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                        R answer = GSON.fromJson(reader, type);
                        // Gson returns null for an empty body, which is rejected here rather than
                        // passed on as a null item.
                        if (answer == null) {
                            throw new IOException("Empty answer from " + url);
                        }
                        // The envelope's status and msg go into the message, and data is not
                        // looked at here.
                        if (answer.getStatus() != 0) {
                            throw new IOException("Status " + answer.getStatus() + " (" + answer.getMsg() + ") from " + url);
                        }
                        return answer;
                    }
                } finally {
                    // Runs after success and after every failure, releasing the connection.
                    conn.disconnect();
                }
            }
        });
    }
}
