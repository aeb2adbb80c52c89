/*
 * Tests the rush-hour tab (index 1), whose rounds from the server become the pages and tab titles
 * of IndexDdqFragment's pager. The earlier round gets an IndexDdqListFragment and the open round a
 * RushBuyGoodsListFragment that the pager starts on. Each page's list fills when it is shown.
 * Failures show an error layout at the tab level and inside a page, and a reload recovers. A reply
 * that arrives after the activity is destroyed must leave the static tab list alone.
 */
package com.mellenor.shoppingguide;

import android.os.Looper;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.mellenor.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.mellenor.shoppingguide.ui.widget.HackyViewPager;
import com.mellenor.shoppingguide.ui.widget.tablayout.TabEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RushHourTest extends AppTestBase {

    private HackyViewPager pager() {
        return fragment(IndexDdqFragment.class).getPager();
    }

    @Test
    public void roundsBecomeTabsWithTheRoundOnNowOpen() {
        launch();
        openTab(1);
        assertEquals(2, pager().getAdapter().getCount());
        assertTrue(page(pager(), 0) instanceof IndexDdqListFragment);
        assertTrue(page(pager(), 1) instanceof RushBuyGoodsListFragment);
        // The pager starts on page 1, the round at 08:00 being the earlier one.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(List.of("08:00", "20:00"), texts(IndexDdqFragment.getTabLayout()));
    }

    @Test
    public void aRoundsListFillsWhenItsPageIsShown() {
        launch();
        openTab(1);
        // Page 1 is filled because it opens as the current page. Page 0 is checked only after
        // being shown.
        List<String> now = pageTexts(pager(), 1);
        assertTrue(now.toString(), indexOf(now, "Puzzle") >= 0 && indexOf(now, "Atlas") >= 0);
        pager().setCurrentItem(0);
        settle();
        assertTrue(indexOf(pageTexts(pager(), 0), "Robot kit") >= 0);
    }

    @Test
    public void failedLoadsShowTheErrorLayoutAndReloadFillsTheList() {
        launch();
        server.stop();
        openTab(1);
        View tab = fragment(IndexDdqFragment.class).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_error_reload).getVisibility());
        restartServer();
        tab.findViewById(R.id.btn_error_reload).performClick();
        settle();
        assertEquals(View.GONE, tab.findViewById(R.id.linear_error_reload).getVisibility());
        // The server stops again and the list page is pulled to refresh, so this second failure
        // must show the page's own error layout, not the tab's.
        server.stop();
        View list = page(pager(), 1).getView();
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear_error_reload).getVisibility());
        restartServer();
        list.findViewById(R.id.btn_error_reload).performClick();
        settle();
        assertEquals(View.GONE, list.findViewById(R.id.linear_error_reload).getVisibility());
        assertTrue(indexOf(texts(list), "Atlas") >= 0);
    }

    @Test
    public void anAnswerAfterTheScreenClosedChangesNothing() throws InterruptedException {
        launch();
        // Only awaitCalls follows the click here, with no settle. The main looper is idled only
        // after destroy, so whatever it then runs comes after the screen closed.
        activity.findViewById(TABS[1]).performClick();
        awaitCalls();
        // A copy is needed because tabEntities is static; comparing the list with itself would
        // always pass.
        List<TabEntity> tabs = new ArrayList<>(IndexDdqFragment.tabEntities);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs, IndexDdqFragment.tabEntities);
    }
}
