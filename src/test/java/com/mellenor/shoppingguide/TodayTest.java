/*
 * Tests the today tab, whose categories from the server become IndexTodayNewsFragment's pager.
 * Page 0 is the new-arrivals page, followed by one page per category. A pop grid picks a page, and
 * Back closes the pop first. The search entry and a pushed cid open their targets. The
 * new-arrivals list adds yesterday's goods through a footer button and then by paging. A page that
 * was destroyed and made again must reload when shown, and a sort click reorders a category grid.
 */
package com.mellenor.shoppingguide;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.mellenor.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mellenor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellenor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TodayTest extends AppTestBase {

    private View pop() {
        return activity.findViewById(R.id.layout_today_pop);
    }

    private void openPop() {
        activity.findViewById(R.id.linear_today_deploy).performClick();
        settle();
    }

    private void endAnimations() {
        // Advances the main looper's clock by a second so the pop's show and hide animations
        // finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void categoriesBecomeTabsAndPages() {
        launch();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getAdapter().getCount());
        assertTrue(page(IndexTodayNewsFragment.viewPager, 0) instanceof IndexTodayNewsArrivalFragment);
        assertTrue(page(IndexTodayNewsFragment.viewPager, 2) instanceof IndexTodayCategoryFragment);
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // The new-arrivals page comes first, then the categories in server order.
        assertEquals(List.of("New arrivals", "Toys", "Books"), texts(tabs));
    }

    @Test
    public void popGridChoiceOpensThatPageAndBackClosesThePop() {
        launch();
        openPop();
        assertEquals(View.VISIBLE, pop().getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("Books", grid.getAdapter().getItem(1));
        // Grid position 1 (Books) has to lead to pager page 2, one more than its grid position.
        grid.performItemClick(grid, 1, 1);
        endAnimations();
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop().getVisibility());
        openPop();
        // The first Back is consumed by closing the pop. The second finds nothing to close, so it
        // is not handled.
        assertTrue(pressBack());
        endAnimations();
        assertEquals(View.GONE, pop().getVisibility());
        assertFalse(pressBack());
    }

    @Test
    public void theSearchEntryOpensTheSearchPage() {
        launch();
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        settle();
        assertEquals(server.base() + "web/search", lastOpened());
    }

    @Test
    public void pushedCategoryOpensItsPage() {
        // A start intent carrying cid 12 must land on page 2, and openedFromPush is expected false
        // once launch returns.
        launch(new Intent(Intent.ACTION_MAIN).putExtra("cid", "12"));
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(com.mellenor.shoppingguide.ui.activity.IndexActivity.openedFromPush);
    }

    @Test
    public void newArrivalsFillAndTheFooterAddsYesterdaysPageByPage() throws Exception {
        // Items 1 to 4 are from day 0 and items 5 to 32 from day 1. The first load shows only day
        // 0, the footer button adds day 1, and the total reads 32 (4 + 28) both before and after
        // the last rows are paged in.
        useGoods(goods(1, 4, "\"day\":0") + "," + goods(5, 32, "\"day\":1"));
        launch();
        View arrivals = page(IndexTodayNewsFragment.viewPager, 0).getView();
        assertTrue(texts(arrivals).toString(), indexOf(texts(arrivals), "Item 4") >= 0 && indexOf(texts(arrivals), "Item 5") < 0);
        activity.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        settle();
        assertTrue(indexOf(texts(arrivals), "Item 5") >= 0);
        TextView total = (TextView) activity.findViewById(R.id.tv_float_btn_num_total);
        assertEquals("32", total.getText());
        RecyclerView list = (RecyclerView) arrivals.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(indexOf(texts(arrivals), "Item 32") >= 0);
        assertEquals("32", total.getText());
    }

    @Test
    public void aPageMadeAgainLoadsWhenShownAndAPullRefreshesIt() {
        launch();
        Fragment arrivals = page(IndexTodayNewsFragment.viewPager, 0);
        IndexTodayNewsFragment.viewPager.setCurrentItem(2);
        settle();
        // With the pager's default limit of 1, page 2 keeps pages 1 to 2 made. Page 0 is then 2
        // away, so it is destroyed and its view is null.
        assertNull(arrivals.getView());
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        settle();
        IndexTodayNewsFragment.viewPager.setCurrentItem(0);
        settle();
        // Going back through page 1 to page 0 makes the same fragment again, and it must load once
        // shown.
        assertTrue(indexOf(texts(arrivals.getView()), "Atlas") >= 0);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) arrivals.getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        settle();
        // The refresh is expected to finish on its own after settle.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aSortOrderReloadsTheCategoryGridInThatOrder() {
        launch();
        View grid = page(IndexTodayNewsFragment.viewPager, 1).getView();
        // Page 1 is already made as page 0's neighbour but must hold no goods until shown. The
        // string is the failure message.
        assertEquals("loaded before it is shown", -1, indexOf(texts(grid), "Robot kit"));
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        settle();
        assertTrue(indexOf(texts(grid), "Robot kit") < indexOf(texts(grid), "Puzzle"));
        GoodsListOrderByView orderBar = (GoodsListOrderByView) grid.findViewById(R.id.item_order_view_today_category);
        ((android.view.ViewGroup) orderBar).getChildAt(1).performClick();
        settle();
        // The click on the order bar's second child sets order "1", which puts Puzzle before Robot
        // kit.
        assertEquals("1", orderBar.getOrder());
        assertTrue(indexOf(texts(grid), "Puzzle") < indexOf(texts(grid), "Robot kit"));
    }
}
