/*
 * Runs a paged goods list for one list and key. The constructor takes the fixed views; states and
 * floatButton attach the optional ones; init builds the adapter and the scroll listener. load,
 * append and the end-of-list scroll all go through request, which signs the parameters, fetches on
 * an IO thread and applies the page on the main thread, updating the goods, page, pageKey and
 * totalCount. The busy flag keeps scrolling from starting a second request while one is in flight.
 * Several loaders may share one set of float views, and only the one whose setPosition ran last
 * writes to them.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.GoodsListAdapter;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.GoodsPage;
import com.mellenor.shoppingguide.model.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The loading every goods list shares: pages of one list key from the server in the chosen order,
 * the loading, error and empty views, the swipe refresh, and the float button with the current
 * and total counts and back-to-top. A view a list does not have is null and left alone.
 */
public class GoodsListLoader {
    /**
     * In load only LOAD_REFRESH is told apart (it skips the loading layout); the other codes
     * behave alike there.
     */
    public static final int LOAD_LIST = 70004;
    public static final int LOAD_GRID = 70002;
    public static final int LOAD_REFRESH = 70001;
    private static final int PAGE_SIZE = 20;
    /**
     * The float button shows once the last visible goods is past this many.
     */
    private static final int FLOAT_AFTER = 5;

    private final Activity activity;
    private final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;
    private final SwipeToLoadLayout swipe;
    private final String list;
    private final String key;
    /**
     * The key whose next page comes at the list's end: the list's own, or the one appended last.
     */
    private String pageKey;
    private String sort = "0";
    private View loading, error, empty, floatBtn, floatNum, floatTop;
    private TextView current, total;
    private GoodsListAdapter adapter;
    /**
     * The last page applied for pageKey; loadMore asks for page + 1.
     */
    private int page = 1;
    /**
     * Goods expected in the whole list, including those of keys appended before. loadMore stops
     * once the adapter holds this many, and since it starts at 0 nothing pages before a first
     * answer.
     */
    private int totalCount;
    private boolean busy;
    /**
     * Stops any fling first so it cannot carry the list away from the top, then hides the button
     * because the top is reached.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recycler.stopScroll();
            recycler.scrollToPosition(0);
            show(floatBtn, false);
        }
    };

    public GoodsListLoader(Activity activity, RecyclerView recycler, LinearLayoutManager layoutManager,
                           SwipeToLoadLayout swipe, String list, String key) {
        this.activity = activity;
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.swipe = swipe;
        this.list = list;
        this.key = key;
    }

    /**
     * The loading layout, the error layout (its reload button loads again, or runs reload when
     * given) and the empty base.
     */
    public GoodsListLoader states(View loading, View error, Button reloadButton, View empty,
                                  final Runnable reload) {
        this.loading = loading;
        this.error = error;
        this.empty = empty;
        // With no button given, the reload button is looked up inside the error layout as
        // btn_error_reload.
        if (reloadButton == null && error != null) {
            reloadButton = error.findViewById(R.id.btn_error_reload);
        }
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reload != null) {
                        reload.run();
                    } else {
                        load(LOAD_LIST);
                    }
                }
            });
        }
        return this;
    }

    public GoodsListLoader floatButton(View floatBtn, View floatNum, View floatTop, TextView current,
                                       TextView total) {
        this.floatBtn = floatBtn;
        this.floatNum = floatNum;
        this.floatTop = floatTop;
        this.current = current;
        this.total = total;
        return this;
    }

    /**
     * Makes the list with its headers and footer; they take a full row of a grid.
     */
    public void init(List<View> headers, View footer) {
        adapter = new GoodsListAdapter(headers, footer);
        // On a grid, goods (view type 0) take one span and every other type, headers and footer,
        // takes the full row. For example, with 2 spans a header at position 0 spans 2.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves the count shows; when it is idle (state 0) the back-to-top
                // shows instead.
                show(floatNum, newState != 0);
                show(floatTop, newState == 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the loader that owns the shared float views writes to them, so a page that
                // is not shown cannot overwrite the counts.
                if (ownsFloatViews()) {
                    showCurrent(layoutManager.findLastVisibleItemPosition());
                    // Goods reached are position + 1 - headers. With one header and last visible
                    // position 6 that is 6 goods, which is past 5, so the button shows.
                    show(floatBtn, layoutManager.findLastVisibleItemPosition() + 1 - adapter.getHeaderCount() > FLOAT_AFTER);
                }
                // Reaching the last goods row, index headers + goods - 1, pages on. With 1 header
                // and 20 goods that is position 20; the footer, which lies beyond it, also
                // qualifies.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getHeaderCount() + adapter.getGoods().size() - 1) {
                    loadMore();
                }
            }
        });
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Loads the first page. A first load shows the loading layout; a refresh only stops the swipe.
     */
    public void load(int loadCode) {
        // Always page 1 of the list's own key, replacing the goods shown, in the current sort.
        show(loading, loadCode != LOAD_REFRESH);
        show(error, false);
        request(key, 1, true);
    }

    private void loadMore() {
        // busy blocks overlapping requests, and a goods count that has reached totalCount ends the
        // paging.
        if (!busy && adapter.getGoods().size() < totalCount) {
            request(pageKey, page + 1, false);
        }
    }

    /**
     * Adds the first page of another key of the same list after the goods shown; its next pages
     * follow at the end.
     */
    public void append(String otherKey) {
        // Keeps the goods shown. When the page arrives, totalCount becomes the goods shown plus
        // this key's total, and pageKey switches to otherKey.
        request(otherKey, 1, false);
    }

    /**
     * The list whose page is shown takes the float views its tab's pages share: their "top"
     * scrolls this list, and they count its goods up to the layout position given and its total.
     */
    public void setPosition(int position) {
        if (floatBtn != null) {
            // The tag marks this loader as owner for ownsFloatViews; toTop belongs to this
            // instance, so its "top" scrolls this recycler.
            floatBtn.setTag(this);
            floatBtn.setOnClickListener(toTop);
        }
        showCurrent(position);
        if (total != null) {
            total.setText(String.valueOf(totalCount));
        }
    }

    /**
     * Counts the goods up to the layout position.
     */
    private void showCurrent(int position) {
        if (current != null) {
            // Clamped to the goods held: with one header, position 0 gives 0, and position 30 with
            // 20 goods gives 20.
            int goodsShown = position + 1 - adapter.getHeaderCount();
            current.setText(String.valueOf(Math.max(0, Math.min(goodsShown, adapter.getGoods().size()))));
        }
    }

    private boolean ownsFloatViews() {
        // With no float button nothing is shared, so every loader counts as the owner.
        return floatBtn == null || floatBtn.getTag() == this;
    }

    private void request(final String listKey, final int requestPage, final boolean replace) {
        // Set before the call; finish clears it on both success and failure.
        busy = true;
        Map<String, String> params = new HashMap<>();
        params.put("list", list);
        params.put("key", listKey);
        params.put("sort", sort);
        params.put("page", String.valueOf(requestPage));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.create(ApiClient.BASE)
                .getGoodsList(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<GoodsPage>>() {
                    @Override
                    public void call(Response<GoodsPage> response) {
                        finish();
                        if (replace) {
                            adapter.getGoods().clear();
                        }
                        if (requestPage == 1) {
                            // The server's total counts only this key, so goods already shown are
                            // added; after a replace they were just cleared. Example: 40 shown,
                            // then an appended key with total 15 gives 55.
                            totalCount = adapter.getGoods().size() + response.getData().getTotal();
                        }
                        adapter.getGoods().addAll(response.getData().getList());
                        // Later loadMore calls continue this key from this page.
                        pageKey = listKey;
                        page = requestPage;
                        // The empty base follows the whole list, not just this page.
                        show(empty, adapter.getGoods().isEmpty());
                        if (total != null && ownsFloatViews()) {
                            total.setText(String.valueOf(totalCount));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a replacing load shows the error layout. A failed next page or
                        // append leaves the list, page and pageKey as they were, so the next
                        // scroll to the end asks again.
                        finish();
                        if (replace) {
                            show(error, true);
                        }
                    }
                });
    }

    /**
     * Runs first in both callbacks, ending the loading layout and any swipe refresh however the
     * request ends.
     */
    private void finish() {
        busy = false;
        show(loading, false);
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view takes no room.
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
