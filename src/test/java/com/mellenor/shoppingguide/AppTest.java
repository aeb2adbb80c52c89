package com.mellenor.shoppingguide;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app556689.R;

import com.mellenor.shoppingguide.ui.activity.IndexActivity;
import com.mellenor.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppTestBase {
    /**
     * Same order as TABS, so index i names the fragment that tab button i shows.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {IndexTodayNewsFragment.class, IndexDdqFragment.class,
            IndexNineNineFragment.class, EveryRushingFragment.class, IndexEditorSayFragment.class,
            IndexPersonalFragment.class};

    @Test
    public void appStartsAndEachTabOpensShowingItsData() {
        launch();
        // One expected text per tab from the data; null for the editor tab, which shows a web view
        // with no text views.
        String[] shown = {"Toys", "20:00", "19.9", "Kite", null, "V1.0.0"};
        for (int i = 0; i < TABS.length; i++) {
            openTab(i);
            Fragment tab = fragment(TAB_FRAGMENTS[i].asSubclass(Fragment.class));
            assertFalse(tab.isHidden());
            if (shown[i] != null) {
                assertTrue(screenTexts().toString(), screenTexts().contains(shown[i]));
            }
            if (i > 0) {
                assertTrue(fragment(TAB_FRAGMENTS[i - 1].asSubclass(Fragment.class)).isHidden());
            }
        }
        openTab(0);
        assertFalse(fragment(IndexTodayNewsFragment.class).isHidden());
        // Returning to tab 0 adds no fragment, so six means each tab made exactly one and reused
        // it on later visits.
        assertEquals(6, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void afterATurnEachTabShowsItsOwnScreenAlone() {
        launch();
        openTab(1);
        // Recreation builds a new activity, so the field must be read again from the controller;
        // the restored screen shows the first tab's content, not tab 1's, until tab 1 is opened
        // again.
        controller.recreate();
        activity = controller.get();
        settle();
        assertTrue(screenTexts().contains("Toys") && !screenTexts().contains("20:00"));
        openTab(1);
        assertTrue(screenTexts().contains("20:00"));
        openTab(2);
        assertTrue(screenTexts().contains("19.9") && !screenTexts().contains("20:00"));
    }

    @Test
    public void keysGoToTheShownTabThenToTheDefault() {
        launch();
        openTab(1);
        // Tab 1 takes the menu key, while back on the same tab falls to the activity default,
        // which pressBack reports as false.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse("the default handles back", pressBack());
        openTab(2);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void aClosedScreenCanBeFreedOnceEveryTabWasOpen() {
        launch();
        for (int i = 0; i < TABS.length; i++) {
            openTab(i);
        }
        // After the test drops controller and activity only this weak reference is left, so it
        // clears only if nothing else holds the activity, including state kept by the tabs that
        // were opened.
        WeakReference<IndexActivity> closed = new WeakReference<>(activity);
        controller.pause().stop().destroy();
        controller = null;
        activity = null;
        // Up to 50 rounds of settling and gc, since a single gc call is not certain to collect.
        for (int i = 0; i < 50 && closed.get() != null; i++) {
            settle();
            System.gc();
        }
        assertNull(closed.get());
    }

    @Test
    public void closingAnOlderScreenLeavesTheNewerOneWorking() {
        // The older activity is set up first and destroyed after the newer one exists, so whatever
        // the two share must keep serving the newer one.
        ActivityController<IndexActivity> older = Robolectric.buildActivity(IndexActivity.class).setup();
        launch();
        older.pause().stop().destroy();
        // The click opens the pop layout; back is then kept by the shown tab, which pressBack
        // reports as true.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_today_pop).getVisibility());
        assertTrue(pressBack());
    }
}
