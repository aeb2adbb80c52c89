package com.mellenor.shoppingguide;

import android.app.Application;

import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.EveryRushGoodsBean;
import com.mellenor.shoppingguide.model.GoodsNormalBean;
import com.mellenor.shoppingguide.model.GoodsPage;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.model.response.ResponseEveryRush;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ApiClientTest extends AppTestBase {
    private Object result;
    private Throwable error;

    /**
     * Neither slot is cleared here, so a caller that makes several calls must reset result or
     * error first, as titlesOfGoodsPage and the third test do.
     */
    private <T> void call(Observable<T> request) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
            @Override
            public void call(T response) {
                result = response;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                error = throwable;
            }
        });
        waitFor(() -> result != null || error != null);
    }

    /**
     * size 1 makes each page hold one item, so with two matching goods pages 1 and 2 each show
     * one.
     */
    private static Map<String, String> goodsParams(String sort, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("list", "nine");
        params.put("key", "9.9");
        params.put("sort", sort);
        params.put("page", page);
        params.put("size", "1");
        return params;
    }

    @SuppressWarnings("unchecked")
    private List<String> titlesOfGoodsPage(String sort, String page) {
        result = null;
        Application app = RuntimeEnvironment.getApplication();
        // The params are signed with the application before the request is built; the third test
        // shows that an unsigned request fails.
        call(ApiClient.create(ApiClient.BASE).getGoodsList(SignUtil.sign(goodsParams(sort, page), app)));
        GoodsPage goods = ((Response<GoodsPage>) result).getData();
        // The total counts all goods for the key, not only the page, so it is 2 on every page.
        assertEquals(2, goods.getTotal());
        List<String> titles = new ArrayList<>();
        for (GoodsNormalBean bean : goods.getList()) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    @Test
    public void goodsCallAnswersTheKeysPageInTheChosenOrder() {
        // Sort 0 puts Robot kit first and Puzzle on page 2; sorts 1 and 2 put Puzzle first, and
        // sort 3 puts Robot kit first again.
        assertEquals(List.of("Robot kit"), titlesOfGoodsPage("0", "1"));
        assertEquals(List.of("Puzzle"), titlesOfGoodsPage("0", "2"));
        assertEquals(List.of("Puzzle"), titlesOfGoodsPage("1", "1"));
        assertEquals(List.of("Puzzle"), titlesOfGoodsPage("2", "1"));
        assertEquals(List.of("Robot kit"), titlesOfGoodsPage("3", "1"));
        assertNull(error);
    }

    @Test
    public void everyRushAnswersTheEncodedTypeWithCountdownTimes() {
        Map<String, String> params = new HashMap<>();
        // The type value goes through SignUtil.encode under an empty key before signing.
        params.put("", SignUtil.encode("2"));
        call(ApiClient.create(ApiClient.BASE).getEveryRush(SignUtil.sign(params, RuntimeEnvironment.getApplication())));
        List<EveryRushGoodsBean> goods = ((ResponseEveryRush) result).getData();
        assertEquals(1, goods.size());
        assertEquals("Drone", goods.get(0).getTitle());
        // Start time parsed in the local zone minus the server's epoch seconds gives the seconds
        // until the rush starts: 120, with one second of slack.
        long startsIn = com.mellenor.shoppingguide.util.date.DateUtil.parseTime(goods.get(0).getStart_time())
                - goods.get(0).getServer_time();
        assertEquals(120, startsIn, 1);
    }

    @Test
    public void unsignedCallAndUnreachableServerReachOnError() {
        call(ApiClient.create(ApiClient.BASE).getGoodsList(goodsParams("0", "1")));
        assertNotNull(error);
        // error is cleared so the next assert sees only the second call's failure.
        error = null;
        server.stop();
        call(ApiClient.create(ApiClient.BASE).getGoodsList(
                SignUtil.sign(goodsParams("0", "1"), RuntimeEnvironment.getApplication())));
        assertNotNull(error);
        // result is still null because JUnit makes a new instance for each test and neither call
        // succeeded.
        assertNull(result);
    }
}
