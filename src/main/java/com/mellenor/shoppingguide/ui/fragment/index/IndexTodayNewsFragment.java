/*
 * Shows the "today" tab of the index screen: a tab strip and a pager of category pages, a
 * drop-down grid for picking a category, floating number and back-to-top buttons, an error/reload
 * area and a draggable ad. ButterKnife binds the annotated fields and bindViews fills static
 * fields by hand. Static helpers such as refreshAll, jumpToPushedPage and handleBackKey, along
 * with the float-button getters, can be reached without an instance. A TodayNewsPresenter created
 * in initPresenter loads the data and drives the tabs and pager through the TabFragmentView
 * getters. togglePop opens and closes the grid with animations, and deployState records whether it
 * is open.
 */
package com.mellenor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.data.prefs.CidPreferences;
import com.mellenor.shoppingguide.model.db.Today_Classify;
import com.mellenor.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.mellenor.shoppingguide.ui.activity.IndexActivity;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.view.TabFragmentView;
import com.mellenor.shoppingguide.ui.widget.DragFloatView;
import com.mellenor.shoppingguide.ui.widget.HackyViewPager;
import com.mellenor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mellenor.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TabFragmentView {

    /**
     * Found inside the custom tab layout that initViews inflates into tab, and handed to the
     * presenter through getTabLayout.
     */
    private CustomTabLayout tabLayout;

    /**
     * The TabFragmentView getters return the bound views, so they give null before binding and
     * after onDestroyView unbinds.
     */
    @Override
    public LinearLayout getLinearLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public TextView getTitleView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getImageView() {
        return imageTitleTodayLogo;
    }

    /**
     * Given true from onVisible and false from onInvisible, but only when visibilityListener has
     * been set.
     */
    public interface TodayNewsVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public ImageView getFooterImage() {
        return imageFloatIndexAd;
    }

    /**
     * ==================
     * Views
     * ==================
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    /**
     * These views are static, so they are shared by every instance and by the static helpers; each
     * bindViews call overwrites them with the newest inflated layout.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout popLayout;
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static TextView chosenTypeText;
    private static View popCloseView;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    private static View cutLineView;
    private static LinearLayout titleTodayNewLayout;
    /**
     * ==================
     * Objects
     * ==================
     */
    private static TodayNewsPresenter presenter;
    private TodayNewsVisibilityListener visibilityListener;
    /**
     * 0 means the category grid is closed and 1 means it is open; togglePop sets it and the deploy
     * button's click listener reads it.
     */
    private static int deployState = 0;
    private static Animation deployRotateAnim;
    private static Animation popGridAnim;
    private static Animation popLayoutDismissAnim;
    /**
     * True only while a push-opened jump is being handled, and cleared in onDestroyView.
     */
    public static boolean pushPending = false;

    public IndexTodayNewsFragment() {
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Uses the static presenter, so it only works while a fragment has created one and has not yet
     * released it in onDestroyView.
     */
    public static void refreshList() {
        presenter.loadList();
    }

    /**
     * The presenter state is reset before both loads, so the list and all pages are loaded again
     * from the start rather than on top of the earlier state.
     */
    public static void refreshAll() {
        presenter.resetState();
        presenter.loadList();
        presenter.loadAllPages();
    }

    /**
     * Runs only when the layout exists and the activity was opened from a push; it closes the grid
     * and moves the pager to the page of the stored cid.
     */
    public static void jumpToPushedPage() {
        pushPending = popLayout != null && IndexActivity.openedFromPush;
        if (pushPending) {
            togglePop(false);

            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());

            int currentPage = 0;
            // Page 0 is not a classify entry, so a match at index i gives page i + 1; for example,
            // the stored cid matching entry 2 gives page 3. The loop does not stop at a match, so
            // the last matching entry wins, and with no match the pager goes to page 0.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String tempCid = CidPreferences.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(tempCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // The flag is cleared before the page change, so a later call does not jump a second
            // time for the same push.
            IndexActivity.openedFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid is closed before the pager moves, so the new page is not hidden behind it.
     */
    private void selectPage(int page) {
        togglePop(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Only the back key is handled: it closes the grid and is consumed when the grid is showing,
     * and otherwise it is passed on. Any other key code leaves eventConsumed true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean eventConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                togglePop(false);
            } else {
                eventConsumed = false;
            }
        }
        return eventConsumed;
    }

    /**
     * Called each time the grid is opened, so the pop items are loaded again and the item listener
     * is set again before every show.
     */
    private void initPopGrid() {
        presenter.loadPopItems();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page 0 is not one of the classify entries, so entry i maps to page i + 1, as in
                // jumpToPushedPage.
                selectPage(position + 1);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A stat event is reported first, then the grid is closed before the presenter opens the
     * search page.
     */
    private void openSearch() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");

        togglePop(false);
        presenter.openSearchPage();
    }

    /**
     * The tag is stored in the arguments bundle, so it stays with the fragment when the system
     * creates it again.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();

        args.putString("tag", tag);

        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With state true the grid is always shown; with false it is hidden only if popLayout is
     * showing, so a close on a closed grid does nothing.
     */
    private static void togglePop(boolean state) {
        if (state) {
            //Pop Layout show
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployRotateAnim);
            popLayout.setVisibility(View.VISIBLE);

            popGridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popGridAnim);

            chosenTypeText.setVisibility(View.VISIBLE);

            deployState = 1;
        } else if (popLayout.isShown()) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            deployImage.startAnimation(deployRotateAnim);

            popGridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            deployGrid.startAnimation(popGridAnim);

            // popLayoutDismissAnim is loaded but never started in this method.
            popLayoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            // The listener is attached after startAnimation, so its end callback is what hides the
            // layout and its start callback hides the chosen-type text.
            popGridAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chosenTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popCloseView.setClickable(true);
                    popLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // deployState goes back to 0 at once, before the animation ends, so a click on the
            // deploy button during the dismiss opens the grid again.
            deployState = 0;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void bindViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated without being attached to the container; the lookups below fill the
        // static fields from it.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        popLayout = rootView.findViewById(R.id.layout_today_pop);
        deployImage = rootView.findViewById(R.id.img_today_deploy);
        deployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);


    }

    @Override
    protected void initViews() {
        //加载自定义Tab
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);

        // The state is reset before the list loads and the tabs are set up, as in refreshAll, so a
        // recreated view starts from clean presenter state.
        presenter.resetState();

        presenter.loadList();

        presenter.setupTabs();
        presenter.bindTabLayout();

        linearTitleTodayRec.setOnClickListener(this);
        // Each new view starts with the grid marked closed, because deployState is static and may
        // still hold 1 from an earlier view.
        deployState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0-to-180 rotation is loaded here before togglePop, which resets
                // deployRotateAnim and so needs it to be set.
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployRotateAnim);

                // A click opens the grid when it is closed; a click when it is open closes it and
                // makes the pager unfocusable.
                if (deployState == 0) {
                    initPopGrid();
                    togglePop(true);
                } else if (deployState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // The presenter is static, so creating a new fragment replaces the presenter that the
        // static helpers use.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view from super.onCreateView, so the annotated fields are filled
        // only after the base class has built the view.
        ButterKnife.bind(this, view);

        //测试Fragment状态
        LogUtil.info("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //今日
        LogUtil.debug("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        //今日
        if (statStarted) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //测试Fragment状态
        LogUtil.info("Frag_status------->", "onResume");
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener, in initViews; any other ID does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        //测试Fragment状态
        LogUtil.info("Frag_status------->", "onDestroyView");
        // The stored cid is set to "-1" when the view goes away, so a later push jump finds no
        // entry with the old cid and opens page 0.
        CidPreferences.setCid(activity.getApplicationContext(), "-1");
        pushPending = false;
        // The static views and presenter are released when they are still this screen's.
        if (isOwnView(viewPager)) {
            viewPager = null;
            popLayout = null;
            deployImage = null;
            deployGrid = null;
            chosenTypeText = null;
            popCloseView = null;
            floatBtnNumLayout = null;
            floatBtnToTopLayout = null;
            floatBtnLayout = null;
            currentNumText = null;
            totalNumText = null;
            cutLineView = null;
            titleTodayNewLayout = null;
            presenter = null;
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridView() {
        return deployGrid;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getPager() {
        return viewPager;
    }

    @Override
    public View getRootView() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * The error layout passed to the presenter holds the reload button.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }
}
