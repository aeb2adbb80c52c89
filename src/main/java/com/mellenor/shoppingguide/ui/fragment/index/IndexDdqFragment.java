/*
 * Shows the rush-hour buying screen: a title, a custom tab strip added into the tab frame, a
 * pager, and loading and error layouts that IndexDdqPresenter reaches through the
 * PagerFragmentView getters. loadData() must run before onEmptyState(), which sets the title,
 * inflates the tab strip, stores its CustomTabLayout in a static field and then calls
 * presenter.start(). onCreateContentView() inflates the layout and caches the float-button views
 * in static fields, so the most recently created instance's views are the ones held.
 * onDestroyView() releases those static views only while they still belong to this instance's
 * layout.
 */
package com.mellenor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.presenter.fpresenter.IndexDdqPresenter;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.IndexDdqContract;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.view.PagerFragmentView;
import com.mellenor.shoppingguide.ui.widget.HackyViewPager;
import com.mellenor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ddq Fragment（整点限时抢）
 */
public class IndexDdqFragment extends BaseFragment implements PagerFragmentView {

    /**
     * These nine fields are filled by IndexDdqFragment$$ViewBinder and handed to the presenter by
     * the getters below.
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Public and static, so one list is shared by every instance and by any class that uses it.
     */
    public static List<TabEntity> tabEntities = new ArrayList<>();
    /**
     * This field is static and null until onEmptyState() has run, and again once its view is
     * destroyed. getTabLayout() returns null then.
     */
    static CustomTabLayout tabLayout;

    /**
     * Set from the latest inflated layout in onCreateContentView(), so a newer instance overwrites
     * them. relativeFloatBtn decides in onDestroyView() whether this instance may clear them.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * Null until loadData() creates it.
     */
    private IndexDdqContract presenter;

    /**
     * Holds a placeholder until onEmptyState() replaces it with the screen title.
     */
    private String title = "Title";

    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public IndexDdqFragment() {

    }

    /**
     * The title goes into the fragment's arguments under the key "tag".
     */
    public static IndexDdqFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onInvisible() {

    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event argument is
     * not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    protected void onEmptyState() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // Inflating with attachToRoot false gives the indicator the frame's layout params without
        // adding it, so addView attaches it exactly once.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        // The tab layout is looked up after the indicator is added and before presenter.start(),
        // so getTabLayout() already returns it by the time the presenter starts.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        presenter.start();
    }


    @Override
    public void loadData() {
        // The presenter receives this fragment as its view, and onEmptyState() depends on it being
        // set.
        presenter = new IndexDdqPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        return mRoot;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViewById returns null for any of the float-button ids this layout lacks.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);

    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * The tab background layout doubles as the empty-state base.
     */
    @Override
    public RelativeLayout getEmptyBase() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the nine @Bind fields. The static tab layout and float-button views are
        // released when they are still this screen's.
        ButterKnife.unbind(this);
        // Ownership is judged by relativeFloatBtn alone, and tabLayout is cleared under the same
        // check.
        if (isOwnView(relativeFloatBtn)) {
            tabLayout = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            relativeFloatBtn = null;
        }
    }

    @Override
    public HackyViewPager getPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }


    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
