/*
 * Drives the nine-nine tab (tab index 2) through its ViewPager and the grids on its pages, against
 * the test server. Page 0 must list the goods of its own tag and page 1 those of another, and the
 * tab strip and the pager must follow each other. The remaining tests check that a sort click
 * reloads the grid, that scrolling to the end fetches the next page, that the float button's count
 * and scroll-to-top belong to the shown grid, and that a failed first load shows the error layout.
 */
package com.mellenor.shoppingguide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NineNineTest extends AppTestBase {

    private ViewPager pager() {
        return (ViewPager) fragment(IndexNineNineFragment.class).getView().findViewById(R.id.viewpager);
    }

    @Test
    public void theTabsGridsFillPerTagAndTabsFollowPages() {
        launch();
        openTab(2);
        List<String> nine = pageTexts(pager(), 0);
        // Passing the page's texts as the message prints what the grid actually held when the
        // check fails.
        assertTrue(nine.toString(), indexOf(nine, "Robot kit") >= 0 && indexOf(nine, "Puzzle") >= 0);
        // Atlas must be on page 1 only, so the grids are filled per tag and not from one shared
        // list.
        assertEquals(-1, indexOf(nine, "Atlas"));
        assertTrue(indexOf(pageTexts(pager(), 1), "Atlas") >= 0);
        // The tab strip's first child holds one view per tab, so child 1 below is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fragment(IndexNineNineFragment.class).getView()
                .findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager().getCurrentItem());
        // The link must hold both ways: a page change made through the pager has to mark tab 0 as
        // selected.
        pager().setCurrentItem(0);
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void aSortOrderReloadsTheGridInThatOrder() {
        launch();
        openTab(2);
        View grid = page(pager(), 0).getView();
        assertTrue(indexOf(texts(grid), "Robot kit") < indexOf(texts(grid), "Puzzle"));
        ((ViewGroup) grid.findViewById(R.id.order_view_nine_nine_list)).getChildAt(2).performClick();
        // The click above hit the order bar's third child, and after the reload Puzzle is expected
        // before Robot kit, the reverse of the first load.
        settle();
        assertTrue(indexOf(texts(grid), "Puzzle") < indexOf(texts(grid), "Robot kit"));
    }

    @Test
    public void theGridLoadsItsNextPageAtItsEnd() throws Exception {
        // There are 25 goods, all tagged 9.9. Item 21 is absent after the first load, so that load
        // holds fewer than 21 of them, and only scrolling to the last row may bring in Item 25.
        useGoods(goods(1, 25, "\"tag\":\"9.9\""));
        launch();
        openTab(2);
        View grid = page(pager(), 0).getView();
        assertEquals(-1, indexOf(texts(grid), "Item 21"));
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(indexOf(texts(grid), "Item 25") >= 0);
        assertEquals("25", IndexNineNineFragment.getTvFloatBtnNumTotal().getText());
    }

    @Test
    public void theShownGridOwnsTheFloatCountsAndItsTop() throws Exception {
        // This gives 25 goods tagged 9.9 (items 1 to 25) and 3 tagged 19.9 (items 26 to 28). The
        // float total must read 25 on page 0 and 3 once page 1 is shown.
        useGoods(goods(1, 25, "\"tag\":\"9.9\"") + "," + goods(26, 28, "\"tag\":\"19.9\""));
        launch();
        openTab(2);
        assertEquals("25", IndexNineNineFragment.getTvFloatBtnNumTotal().getText());
        RecyclerView list = (RecyclerView) page(pager(), 0).getView().findViewById(R.id.swipe_target);
        list.scrollToPosition(12);
        settle();
        assertTrue(list.getScrollY() > 0);
        // Scrolling to row 12 moved the list, and the float button must bring that same list back
        // to offset 0.
        IndexNineNineFragment.getFloatBtn().performClick();
        settle();
        assertEquals(0, list.getScrollY());
        pager().setCurrentItem(1);
        settle();
        assertEquals("3", IndexNineNineFragment.getTvFloatBtnNumTotal().getText());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayout() {
        launch();
        // The server stops after launch but before the tab opens, so the grid's first request is
        // the one that fails.
        server.stop();
        openTab(2);
        View grid = page(pager(), 0).getView();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.linear_loading).getVisibility());
    }
}
