/*
 * Hosts the nine-nine section: a tab strip over a pager of two NineNineListFragment children, plus
 * float-button views that other classes reach through static getters. onCreateContentView()
 * inflates the layout and caches the float views. onCreateView() binds the four @Bind fields from
 * the root that BaseFragment returns. onEmptyState() uses those fields to add the tab indicator,
 * build the children and adapter, and link tabs to pages by index. onVisible() and onHidden()
 * toggle the static tabActive flag and log start and end markers, and onDestroyView() unbinds and
 * clears the static views if they are still this instance's.
 */
package com.mellenor.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mellenor.shoppingguide.ui.fragment.NineNineListFragment;
import com.mellenor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;
import com.mellenor.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are static and exposed through static getters, so other classes can reach them
     * without a fragment reference. They are null until onCreateContentView() runs, the latest
     * call overwrites them, and they are released when that view is destroyed.
     */
    private static RelativeLayout floatBtn;

    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Set in onEmptyState() from the inflated indicator.
     */
    private CustomTabLayout tabLayout;
    private List<TabEntity> tabEntities = new ArrayList<>();
    private BaseChildFragmentAdapter adapter;
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private String[] tabNames;
    /**
     * Public and static, so every instance writes the same flag. It becomes true in onVisible()
     * and false in onHidden() when isFragmentVisible is set.
     */
    public static boolean tabActive = false;

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public IndexNineNineFragment() {

    }


    @Override
    protected void onHidden() {
        super.onHidden();
        // The end marker is logged and tabActive is cleared only when isFragmentVisible is set.
        if (isFragmentVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabActive = false;
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onEmptyState() {
        // attachToRoot false applies the frame's layout params, and addView then attaches the
        // indicator once.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, since indexes 0 and 1 each get a child fragment.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // The adapter is built with getChildFragmentManager(), and the child fragments are attached
        // to this host.
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // Arrays.asList gives a fixed-size list backed by tabNames. The same titles feed the
        // adapter and the tab entities, so tab i and page i share a name.
        List<String> tabTitles = Arrays.asList(tabNames);
        adapter.setData(tabTitles, childFragments);
        viewpager.setAdapter(adapter);
        // Builds one TabEntity per title, in array order.
        for (String title : tabTitles) {
            TabEntity tabEntity = new
                    TabEntity();
            tabEntity.setName(title);
            tabEntities.add(tabEntity);
        }
        // Runs after the adapter is set, so the tab layout links to a pager that already has its
        // pages.
        tabLayout.setViewPager(viewpager, tabEntities);
        // A limit of 2 keeps pages up to two positions away alive. With two pages, both stay
        // loaded while the pager lives.
        viewpager.setOffscreenPageLimit(2);
    }


    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root from super.onCreateView() and fills tab, viewCutLine, linearTab
        // and viewpager. onEmptyState() reads these, so they must be bound first.
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        // This last lookup sets the field that onDestroyView() uses to judge ownership of all five
        // static views.
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        tabActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.noOp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears tab, viewCutLine, linearTab and viewpager. The static float views are
        // released when they are still this screen's.
        ButterKnife.unbind(this);
        if (isOwnView(floatBtn)) {
            floatBtn = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            floatBtnNum = null;
            floatBtnToTop = null;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * onStart(), onResume() and onPause() only add a log line after the superclass call.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }

}
