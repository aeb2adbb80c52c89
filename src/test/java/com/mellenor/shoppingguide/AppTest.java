package com.mellenor.shoppingguide;

import android.app.Fragment;
import android.view.KeyEvent;

import com.mellenor.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppTestBase {
    private static final Class<?>[] TAB_FRAGMENTS = {IndexTodayNewsFragment.class, IndexDdqFragment.class,
            IndexNineNineFragment.class, EveryRushingFragment.class, IndexEditorSayFragment.class,
            IndexPersonalFragment.class};

    @Test
    public void appStartsAndEachTabOpensShowingItsData() {
        launch();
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
        assertEquals(6, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void keysGoToTheShownTabThenToTheDefault() {
        launch();
        openTab(1);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse("the default handles back", pressBack());
        openTab(2);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }
}
