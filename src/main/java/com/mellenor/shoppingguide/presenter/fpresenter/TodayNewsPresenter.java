/*
 * Drives the Today tab. loadList fetches the categories with a signed empty parameter map, stores
 * them in the shared static list on the main thread, rebuilds the pager and tab bar, and then asks
 * the fragment to jump to a pushed page. A failed fetch only shows the error layout, whose reload
 * button resetState wires to refresh the whole tab. setupTabs has to run before bindTabLayout,
 * because the tab bar is fed the entities that setupTabs fills; loadPopItems reads the same static
 * list for the grid.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.db.Today_Classify;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.mellenor.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mellenor.shoppingguide.ui.fragment.view.TabFragmentView;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The Today tab: the categories from the server become tabs over the pager, page 0 the new
 * arrivals and then a page per category; the pop grid lists the categories.
 */
public class TodayNewsPresenter {
    /**
     * The categories loaded last, in page order after page 0.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    /**
     * The tab bar entries, refilled by setupTabs in the same order as the pages, so tab i names
     * page i.
     */
    private final TabFragmentView view;
    private final List<TabEntity> tabEntities = new ArrayList<>();

    public TodayNewsPresenter(TabFragmentView view) {
        this.view = view;
    }

    /**
     * Forgets the categories and hides the error layout, whose reload button reloads everything.
     */
    public void resetState() {
        // The list is replaced rather than cleared. Until loadList succeeds, setupTabs gives only
        // the new-arrivals page and loadPopItems gives an empty grid.
        todayClassifyList = new ArrayList<>();
        view.getErrorLayout().setVisibility(View.GONE);
        view.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTodayNewsFragment.refreshAll();
            }
        });
    }

    /**
     * Loads the categories, pages them, then opens a pushed category if the launch carried one.
     */
    public void loadList() {
        // The request runs on an IO thread and both callbacks run on the main thread, since both
        // touch views.
        ApiClient.create(ApiClient.BASE)
                .getClassify(SignUtil.sign(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Today_Classify>>>() {
                    @Override
                    public void call(Response<List<Today_Classify>> response) {
                        // Stored before loadAllPages, because setupTabs and loadPopItems read the
                        // static list, not the response.
                        todayClassifyList = response.getData();
                        loadAllPages();
                        // Runs after the new adapter is set, so the jump acts on the rebuilt
                        // pager.
                        IndexTodayNewsFragment.jumpToPushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the error layout changes; any pages built by an earlier load stay
                        // as they were.
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Makes the pages anew: new arrivals, then one page per category.
     */
    public void setupTabs() {
        // names and pages grow in step: index 0 is the new-arrivals page and index i+1 is category
        // i. For example, categories [A, B] give tabs [today_new, A, B].
        List<String> names = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        names.add(view.getHostActivity().getString(R.string.today_new));
        pages.add(IndexTodayNewsArrivalFragment.newInstance("new", view.getFragment()));
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        // Cleared so that a rebuild does not append after the old entries; with two categories the
        // list holds exactly three entries after every run.
        tabEntities.clear();
        for (String name : names) {
            TabEntity entity = new TabEntity();
            entity.setName(name);
            tabEntities.add(entity);
        }
        // A new adapter on each rebuild, built on the child fragment manager so the pages are
        // nested in the tab's fragment.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(),
                view.getHostActivity());
        adapter.setData(names, pages);
        view.getPager().setAdapter(adapter);
    }

    /**
     * Hands the tab bar the pager and the entities from the last setupTabs; called before that,
     * the bar gets an empty or stale list.
     */
    public void bindTabLayout() {
        view.getTabLayout().setViewPager(view.getPager(), tabEntities);
    }

    public void loadAllPages() {
        setupTabs();
        bindTabLayout();
    }

    /**
     * The pop grid lists the category names, in page order after page 0.
     */
    public void loadPopItems() {
        // Grid position i is category i, which is pager page i+1, because the grid leaves out the
        // new-arrivals page.
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_pop_grid,
                R.id.item_pop_grid_text, names));
    }

    public void openSearchPage() {
        PageUrl.open(view.getHostActivity(), "search", 0);
    }
}
