package com.mellenor.shoppingguide;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app556689.R;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DailyCouponsTest extends AppTestBase {

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.vp_every_rushing);
    }

    private long secondsToStart() {
        // Example: "Starts in 00:01:58" gives 0*3600 + 1*60 + 58 = 118; without such a text
        // indexOf is -1 and get throws.
        List<String> texts = pageTexts(pager(), 1);
        String[] time = texts.get(indexOf(texts, "Starts in")).replace("Starts in ", "").split(":");
        return Long.parseLong(time[0]) * 3600 + Long.parseLong(time[1]) * 60 + Long.parseLong(time[2]);
    }

    @Test
    public void bothPagesFillByType() {
        launch();
        openTab(3);
        assertTrue(indexOf(pageTexts(pager(), 0), "Kite") >= 0);
        assertEquals(-1, indexOf(pageTexts(pager(), 0), "Drone"));
        assertTrue(indexOf(pageTexts(pager(), 1), "Drone") >= 0);
    }

    @Test
    public void aSwipeStylesTheTabOfThePageShown() {
        launch();
        openTab(3);
        ViewPager pager = pager();
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Four events 10 ms apart at x 400, 300, 200, 100: a leftward drag that moves the
            // pager to the next page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 400 - 100 * i, y, 0));
        }
        settle();
        assertEquals(1, pager.getCurrentItem());
        // After the swipe, page 1's title must take the selected colour and page 0's the normal
        // one.
        int selected = activity.getColor(R.color.color_tab_every_top_selected);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_tab_every_top_normal),
                ((TextView) activity.findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
    }

    @Test
    public void aCountdownGoesDownAsTimePasses() {
        launch();
        openTab(3);
        long before = secondsToStart();
        // The server puts the start 120 s ahead; the range allows for time passed before the text
        // is read.
        assertTrue(before > 100 && before <= 120);
        // Advances the main looper's clock by 5 s, running the timer ticks due in that span, so
        // the text should drop by 5 with one second of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before - 5, secondsToStart(), 1);
    }

    @Test
    public void anItemClickOpensTheLinkTheServerGivesForItsId() {
        launch();
        openTab(3);
        View list = page(pager(), 0).getView();
        TextView title = (TextView) list.findViewById(R.id.item_every_rush_title);
        assertEquals("Kite", title.getText());
        ((View) title.getParent().getParent()).performClick();
        settle();
        // The opened address is the server's link for that item's id.
        assertEquals(server.base() + "web/item/7", lastOpened());
    }
}
