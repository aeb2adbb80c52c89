/*
 * Builds a horizontally scrolling row of TextView tabs from a list of TabEntity titles and keeps
 * it in step with a ViewPager in both directions. setViewPager rebuilds the row and registers a
 * page listener only when the pager is a new one. Tab clicks and page selections both go through
 * select, which recolours every tab and scrolls the chosen one to the centre. currentTab holds the
 * last index passed to select, whether or not a tab exists at that index.
 */
package com.mellenor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of text tabs tied to a ViewPager: tapping a tab shows its page, and a page selected in the
 * pager selects its tab. Tabs share the width when they fit, otherwise the row scrolls.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE53935;

    /**
     * Single child of the scroll view; it holds the tabs in index order, so a child's position is
     * its tab index.
     */
    private final LinearLayout tabRow;
    private ViewPager pager;
    private int currentTab;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to at least the view's width, so the weighted tabs
        // spread out when their text is narrower than the screen.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per entity and links the tabs with the pager's pages. */
    public void setViewPager(ViewPager viewPager, List<TabEntity> tabs) {
        // Earlier tabs are dropped, so a second call replaces the row rather than appending to it.
        tabRow.removeAllViews();
        // 12 dp in pixels, rounded: at density 2.0 that is 24 + 0.5 = 24.5, cast to 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting here restyles the tab at once; setCurrentItem may then fire
                    // onPageSelected, which repeats the same restyle.
                    select(index);
                    pager.setCurrentItem(index);
                }
            });
            tabRow.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // A listener is added only when the pager changes, so a repeat call with the same pager
        // does not stack listeners; listeners left on earlier pagers are muted by the check
        // inside.
        if (viewPager != pager) {
            pager = viewPager;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the pager given last drives the tabs.
                    if (pager == viewPager) {
                        select(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Matches the tabs to the page the pager already shows, 0 on a fresh pager.
        select(viewPager.getCurrentItem());
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            TextView tab = (TextView) tabRow.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt gives null for an index outside the row, such as a page position beyond the
        // tab count, and then no scroll is done.
        final View tab = tabRow.getChildAt(position);
        if (tab != null) {
            // Posted so it runs after a pending layout, since getLeft and getWidth are 0 before
            // layout. Centring example: tab left 300, tab width 100, view width 400 gives 300 -
            // 150 = 150; near the start the value goes negative and is clamped to 0.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            });
        }
    }
}
