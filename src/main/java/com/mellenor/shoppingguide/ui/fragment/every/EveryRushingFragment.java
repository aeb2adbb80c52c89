/*
 * Hosts two tabs of rush goods in a pager under a banner image, with two custom tab headers whose
 * look follows the selected page. initLayout inflates the layout, stores the pager, cut line and
 * swipe layout in static fields, and reads the banner URL. initViews then creates the two list
 * fragments for types "1" and "2", wires up the pager, header clicks and refresh, and loads the
 * banner. Header taps and page swipes both end in showRushingTab or showToRushTab, which raise the
 * chosen header to 40dp and lower the other to 35dp. The static fields let the child lists and
 * static methods reach this screen's views.
 */
package com.mellenor.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mellenor.shoppingguide.ui.fragment.NineNineListFragment;
import com.mellenor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.util.log.DensityUtil;
import com.mellenor.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 好券热卖
 */
public class EveryRushingFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Page titles from the nine_nine_tab_name array, paired with pages by index.
     */
    private String[] tabNames;
    private String bannerUrl;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * Index 0 holds the type "1" list and index 1 the type "2" list; onRefresh and the tab headers
     * rely on this order.
     */
    private List<BaseChildFragment> pages = new ArrayList<>();
    /**
     * Static so that setCurrentTab can switch pages without an instance; it is null until
     * initLayout runs and after onDestroyView clears it.
     */
    static ViewPager viewPager;
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Read by the child lists' scroll listener to find the cut line's on-screen position; it is
     * null while no view is held.
     */
    public static View topCutLine;

    /**
     * Selected state for the first header: it grows to 40dp with the selected background, icon and
     * colour, while the second header drops to 35dp with normal styling. Heights are converted
     * from dp to pixels before they are set.
     */
    private void showRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(hostContext.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParams1.height = DensityUtil.dp2px(hostContext.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(layoutParams1);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of showRushingTab, with the two headers' roles swapped.
     */
    private void showToRushTab() {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(hostContext.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParams1.height = DensityUtil.dp2px(hostContext.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(layoutParams1);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));

    }


    /**
     * Stores key under "tag" and the banner URL under "banner"; initLayout reads "banner" back.
     */
    public static EveryRushingFragment newInstance(String key, String bannerUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", key);
        bundle.putString("banner", bannerUrl);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the viewPager set by initLayout; header styling follows through the page-change
     * listener.
     */
    public static void setCurrentTab(int selectedTab) {
        viewPager.setCurrentItem(selectedTab);

    }

    /**
     * Moves the pager and styles the headers at once; position 0 selects the first tab and any
     * other value selects the second.
     */
    private void onTabSelected(int position) {
        // 页面切换到position
        viewPager.setCurrentItem(position);
        if (position == 0) {
            showRushingTab();
        } else {
            showToRushTab();
        }
    }

    /**
     * 页面不可见
     */
    @Override
    protected void onPageHidden() {
        super.onPageHidden();
        // Stats stop only if the page was visible; onVisible turns them back on.
        if (visible) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            statEnabled = false;
        }
    }

    @Override
    protected void onPreLoad() {

    }


    @Override
    protected void initViews() {
        // Pull-to-refresh starts disabled; the listener set at the end of this method runs only
        // once something enables it.
        swipeLayout.setRefreshEnabled(false);
        tabNames = getResources()
                .getStringArray(R.array.nine_nine_tab_name);
        // "1" and "2" become each child's tabType for its goods request.
        pages.add(EveryRushReadyListFragmentTest.newInstance("1"));
        pages.add(EveryRushReadyListFragmentTest.newInstance("2"));
        //构造适配器
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(),
                hostContext);
        List<String> tabList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabList, pages);
        // 设置ViewPager最大缓存的页面个数
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so their loaded lists and countdowns survive tab
        // switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes restyle the headers in the same way header taps do.
                if (position == 0) {
                    showRushingTab();
                } else {
                    showToRushTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(0);

            }
        });
        // Starts on the first tab.
        onTabSelected(0);
        // bannerUrl is the "banner" argument read in initLayout.
        Glide.with(getContext()).load(bannerUrl).into(iv_every_rushing_banner);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRetry() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Static, set in initLayout and cleared in onDestroyView; initViews uses it, so initLayout
     * must run first.
     */
    public static SwipeToLoadLayout swipeLayout;

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // These three views are published through static fields so code outside this instance can
        // use them.
        viewPager = rootView.findViewById(R.id.vp_every_rushing);
        topCutLine = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        Bundle bundle = getArguments();
        bannerUrl = bundle.getString("banner");
    }

    @Override
    public void onRefresh() {
        // Only pages 0 and 1 reload, and page 0 also asks its view to lay out again first; any
        // other index does nothing.
        final int currentPage = viewPager.getCurrentItem();
        switch (currentPage) {
            case 0:
                pages.get(viewPager.getCurrentItem()).getView().requestLayout();
                pages.get(viewPager.getCurrentItem()).onLoadData();
                break;
            case 1:
                pages.get(viewPager.getCurrentItem()).onLoadData();
                break;
            default:
                break;
        }
    }

    /**
     * True while this screen is visible: set in onVisible and cleared in onPageHidden.
     */
    public static boolean statEnabled = false;

    /**
     * 页面可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        statEnabled = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.noOp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static pager, swipe layout and cut line are released when they are still this
        // screen's.
        if (isOwnView(viewPager)) {
            viewPager = null;
            swipeLayout = null;
            topCutLine = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->tab_nine");
    }

}
