/*
 * Fetches the rush-hour rounds on each start and, on success, rebuilds the tabs, the pages and the
 * pager adapter. Names, tab entities and pages are filled in one pass, so each round has the same
 * index in all three. The tab entities sit in a static list on IndexDdqFragment that its tab
 * layout also reads; it is cleared before it is refilled. Both callbacks first check isViewGone,
 * and an error shows the error layout, whose reload button calls start again.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.mellenor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.RoundBean;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.IndexDdqContract;
import com.mellenor.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.mellenor.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.mellenor.shoppingguide.ui.fragment.view.PagerFragmentView;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the rush-hour rounds and pages them under the round tabs: the round on now lists with
 * RushBuyGoodsListFragment, the others with IndexDdqListFragment. The round on now opens first.
 */
public class IndexDdqPresenter implements IndexDdqContract {
    private final PagerFragmentView view;

    public IndexDdqPresenter(PagerFragmentView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Loading on and error off before every fetch, including the retries from the reload
        // button.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        // The retry runs start again, which resets both layouts and fetches anew; setting the
        // listener on each start only replaces it.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        ApiClient.create(ApiClient.BASE)
                .getRounds(SignUtil.sign(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<RoundBean>>>() {
                    @Override
                    public void call(Response<List<RoundBean>> response) {
                        // Once the view is gone its layouts are null, so the answer is dropped
                        // before any of them is touched.
                        if (isViewGone()) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewGone()) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Whether the screen's view is gone (closed or turned): an answer that comes after changes nothing.
     */
    private boolean isViewGone() {
        return view.getLoadingLayout() == null;
    }

    private void showRounds(List<RoundBean> rounds) {
        // Cleared first so a retry or a second start does not add the tabs twice.
        IndexDdqFragment.tabEntities.clear();
        List<String> names = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        // Stays 0 when no round is on now; if several are, the last one wins. Rounds A, B (now), C
        // give nowIndex 1, and page 1 becomes a RushBuyGoodsListFragment.
        int nowIndex = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabEntity entity = new TabEntity();
            entity.setName(rounds.get(i).getName());
            IndexDdqFragment.tabEntities.add(entity);
            names.add(entity.getName());
            if (rounds.get(i).isNow()) {
                nowIndex = i;
                pages.add(RushBuyGoodsListFragment.newInstance(entity));
            } else {
                pages.add(IndexDdqListFragment.newInstance(entity));
            }
        }
        // The child fragment manager puts the pages under this screen's fragment.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(),
                view.getHostActivity());
        adapter.setData(names, pages);
        view.getPager().setAdapter(adapter);
        // The tab layout is bound once the pager has its adapter, with the same entities that
        // named the pages.
        IndexDdqFragment.getTabLayout().setViewPager(view.getPager(), IndexDdqFragment.tabEntities);
        // Opens on the round that is on now.
        view.getPager().setCurrentItem(nowIndex);
    }
}
