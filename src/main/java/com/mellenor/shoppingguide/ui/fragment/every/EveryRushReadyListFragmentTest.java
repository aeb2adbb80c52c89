/*
 * Shows one tab of rush-sale goods as a vertical list, each item carrying a live countdown to its
 * start time. initLayout reads the tab type from the arguments, and initViews builds the list and
 * calls loadRushGoods. loadRushGoods cancels any running countdowns, fetches goods on an IO thread
 * and hands them to showGoods on the main thread. showGoods labels each start-time round, computes
 * each item's remaining time, swaps the adapter data and starts one CountDownHelper per item, and
 * every tick rewrites an item's time and redraws the whole list. Tapping an item fetches its link
 * and opens it, and scrolling past the fifth row shows a back-to-top bar.
 */
package com.mellenor.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.EveryRushGoodsBean;
import com.mellenor.shoppingguide.model.response.ResponseEveryRush;
import com.mellenor.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.mellenor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellenor.shoppingguide.ui.widget.BetterRecyclerView;
import com.mellenor.shoppingguide.ui.widget.toast.ToastUtil;
import com.mellenor.shoppingguide.util.CountDownHelper;
import com.mellenor.shoppingguide.util.SpaceItemDecoration;
import com.mellenor.shoppingguide.util.web.UrlOpener;
import com.mellenor.shoppingguide.util.date.DateUtil;
import com.mellenor.shoppingguide.util.log.DensityUtil;
import com.mellenor.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 每日好券 开抢热卖 - 即将开抢
 */
public class EveryRushReadyListFragmentTest extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Filled by the generated binder in onCreateView and set back to null on unbind, so these
     * views can be used only between onCreateView and onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;
    private RecEveryRushReadyListAdapterTest adapter;
    private LinearLayoutManager layoutManager;
    /**
     * tabType stays the empty string unless the "typeString" argument is non-empty; it is sent
     * with the goods request.
     */
    private String tabType = "", bannerUrl = "";
    /**
     * readyGoods is the list the adapter shows and every countdown indexes into; showGoods
     * replaces it with a new list on each load.
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>(), readyGoods = new ArrayList<>();
    /**
     * Holds one running countdown per shown item, in list order; loadRushGoods cancels and drops
     * them before each reload.
     */
    List<CountDownHelper> countDownTimers = new ArrayList<>();

    /**
     * The type ("1" rushing, "2" about to rush) is stored under "typeString", which initLayout
     * reads back.
     */
    public static EveryRushReadyListFragmentTest newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载开抢好货
     */
    private void loadRushGoods() {
        // Old countdowns must stop first, or they would keep writing by position into readyGoods
        // after it has been replaced.
        if (countDownTimers.size() > 0) {
            for (CountDownHelper countDown : countDownTimers) {
                countDown.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, String> map = new HashMap<>();
        map.put("", SignUtil.encode("ddq/every"));
        map.put("", SignUtil.encode(tabType + ""));
        // The request runs on the IO scheduler and the result is observed on the main thread,
        // because showGoods touches the adapter. Only a non-null response with status 0 is shown;
        // any other response, and any error, leaves the list as it was.
        ApiClient.create("http://api.example/")
                .getEveryRush(SignUtil.sign(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush respone) {
                        if (respone != null && respone.getStatus() == 0) {
                            rushGoods = respone.getData();
                            showGoods(rushGoods);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 创建倒计时
     *
     * @param everyRushGoodsBean
     * @param position
     */
    private CountDownHelper createCountDown(EveryRushGoodsBean everyRushGoodsBean, final int position) {
        // The stored count is scaled by 1000 for the helper, and onTick divides by 1000 again, so
        // the item keeps its unit; e.g. a count of 90 starts the helper at 90000, and a tick at
        // 45000 stores 45.
        long countTimer = everyRushGoodsBean.getCountTime() * 1000;
        // 设置倒计时，并开始倒计时
        CountDownHelper countDown = new CountDownHelper(countTimer, 10) {
            @Override
            public void onTick(long jishi) {
                // position is fixed when the countdown is created, so each tick writes into
                // whatever readyGoods holds at that index; the whole list is redrawn on every
                // tick, not just one row.
                readyGoods.get(position).setCountTime(jishi / 1000);
                //刷新数据
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                //刷新数据
                adapter.notifyDataSetChanged();
            }
        };
        countDown.start();
        return countDown;
    }

    /**
     * 显示商品
     *
     * @param everyGoods
     */
    private void showGoods(List<EveryRushGoodsBean> everyGoods) {
        List<EveryRushGoodsBean> countTimeRushGoods = new ArrayList<>();
        String tagCurrent = "";
        // Round labels assume the items arrive grouped by start time: only the first item of each
        // run of equal start_time gets a tag.
        for (EveryRushGoodsBean goodsBean : everyGoods) {
            //处理开抢时间标签
            if (!goodsBean.getStart_time().equals(tagCurrent)) {
                tagCurrent = goodsBean.getStart_time();
                // Takes the five characters that end three before the end of the string; for a
                // start time ending in "10:00:00" this yields "10:00".
                goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(goodsBean.getStart_time().length() - 8, goodsBean.getStart_time().length() - 3));
            }
            // The remaining time is measured against the server_time carried by each item.
            long differTime = DateUtil.parseTime(goodsBean.getStart_time()) - goodsBean.getServer_time();
            LogUtil.debug("every_rush-test-Start_time-->" + goodsBean.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + differTime);
            goodsBean.setCountTime(differTime);
            countTimeRushGoods.add(goodsBean);
        }
        // The adapter gets the new list, and the countdowns below are built over that same list,
        // so their positions match the rows.
        readyGoods = countTimeRushGoods;
        adapter.setData(readyGoods);
        // The listener is set again on every load; a tap takes the tapped item's id and fetches
        // its link.
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                loadIntentUrl(adapter.getItem(positon).getId() + "");
            }
        });
        for (int i = 0; i < readyGoods.size(); i++) {
            countDownTimers.add(createCountDown(readyGoods.get(i), i));
        }
    }

    /**
     * 更新到顶按钮显示
     *
     * @param currentPosition 当前位置
     */
    private void updateTopButton(int currentPosition) {
        // This runs on every scroll step, so the click listener is set again each time; a tap
        // stops any fling and jumps to the first row.
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("");
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        // The bar shows once the last visible row is past index 4, which is from the sixth row on;
        // e.g. a last visible index of 5 shows it and 4 hides it.
        if (currentPosition > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }

    }

    /**
     * 加载跳链
     *
     * @param id 商品id
     */
    private void loadIntentUrl(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("", SignUtil.encode(""));
        map.put("", SignUtil.encode(id + ""));
        LogUtil.debug("setData--load-id->" + id);
        // Only a status-0 response opens its URL; errors are just printed.
        ApiClient.create("http://api.example/")
                .getEveryRushIntentData(SignUtil.sign(map, getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData respone) {
                        if (respone != null && respone.getStatus() == 0) {
                            String clickUrl = respone.getData().getUrl();
                            UrlOpener.open(getContext(), clickUrl, 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onPreLoad() {
        super.onPreLoad();
        if (visible) {
        }
    }

    @Override
    public void onLoadData() {
        // The parent's refresh calls this to reload the goods, which also cancels and restarts all
        // the countdowns.
        loadRushGoods();
        ToastUtil.show("");
    }

    @Override
    protected void onLazyLoad() {
        if (prepared && !loaded) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills recyclerGoodsList and linear_float_rush_to_top from the root view returned by the
        // base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // The adapter starts on the current readyGoods list; showGoods later swaps in fresh data
        // through setData.
        adapter = new RecEveryRushReadyListAdapterTest(getContext(), readyGoods);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RushScrollListener());
        //不重载
        loaded = true;
        // loaded is already true here, so the prepared && !loaded check in onLazyLoad fails; the
        // goods are loaded directly by the next call instead.
        onLazyLoad();
        loadRushGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle bundle = getArguments();
        // A missing or empty type keeps tabType as the empty string.
        String temp = bundle.getString("typeString");
        bannerUrl = bundle.getString("banner");
        if (!TextUtils.isEmpty(temp)) {
            tabType = temp;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdowns stop with the list; initViews loads and starts them again.
        for (CountDownHelper countDown : countDownTimers) {
            countDown.cancel();
        }

    }

    class RushScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Defaults to -100 when the parent's cut line is absent; otherwise it is the cut
            // line's on-screen y, converted from pixels to dp. This value and the first visible
            // row are only logged.
            int fromCutY = -100;
            if (EveryRushingFragment.topCutLine != null) {
                int[] location = new int[2];
                EveryRushingFragment.topCutLine.getLocationOnScreen(location);
                fromCutY = DensityUtil.px2dp(context.getApplicationContext(), location[1]);
            }
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug(fromCutY + "");
            LogUtil.debug("vwCutLine-top-first->" + firstVisibleItem);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The last visible row decides whether the back-to-top bar shows, on every scroll
            // step.
            updateTopButton(layoutManager.findLastVisibleItemPosition());
        }
    }
}
