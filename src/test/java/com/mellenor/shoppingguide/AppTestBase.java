package com.mellenor.shoppingguide;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import server.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in shop server, started on the data file named
 * by the system property "data" (the tests' own file by default).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Tab button ids; a test's tab index is a position in this array, and AppTest's TAB_FRAGMENTS
     * follows the same order.
     */
    protected static final int[] TABS = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine, R.id.tab_every,
            R.id.tab_editor, R.id.tab_personal};

    /**
     * Runs the app's server calls, so that settle can tell when none is under way.
     */
    private final ThreadPoolExecutor calls = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    protected ShopServer server;
    protected ActivityController<IndexActivity> controller;
    protected IndexActivity activity;

    /**
     * Subclasses may override it; the property wins over the tests' own file.
     */
    protected String dataFile() {
        return System.getProperty("data", "src/test/resources/test-data.json");
    }

    @Before
    public void startServer() {
        // Every io scheduler RxJava hands out runs on calls, so the pool's task counts cover all
        // server requests.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(calls));
        // Port 0 is passed in; restartServer later reads the actual port back from base().
        server = ShopServer.start(0, dataFile());
        System.setProperty("shop.api", server.base());
        // A static flag, so it is reset here to keep one test's value from reaching the next.
        IndexActivity.openedFromPush = false;
        // A crash on the main thread, which ends the app on a phone, fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError(e);
        });
    }

    /**
     * Starts the server again on a data file of these goods.
     */
    protected void useGoods(String goods) throws IOException {
        // The file holds a JSON object with the given goods as its array and an empty banners
        // object.
        Path data = Files.createTempFile("goods", ".json");
        Files.writeString(data, "{\"goods\":[" + goods + "],\"banners\":{}}");
        // The old server is stopped first, and shop.api is set again because the new server's
        // address may differ.
        server.stop();
        server = ShopServer.start(0, data.toString());
        System.setProperty("shop.api", server.base());
    }

    /**
     * The goods "Item from" to "Item to" as JSON, each with the list fields given.
     */
    protected static String goods(int from, int to, String fields) {
        // Example: goods(1, 2, "\"a\":1") gives {"id":1,"title":"Item
        // 1",...,"a":1},{"id":2,"title":"Item 2",...,"a":1}. fields follows a comma, so it must
        // hold at least one JSON member.
        StringBuilder goods = new StringBuilder();
        for (int i = from; i <= to; i++) {
            goods.append(i > from ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"Item ").append(i)
                    .append("\",\"price\":1,\"coupon_value\":1,\"sell_num\":\"1\",\"is_tmall\":1,").append(fields)
                    .append("}");
        }
        return goods.toString();
    }

    /**
     * Starts the server again on its port, as after an outage.
     */
    protected void restartServer() {
        // Same port as the stopped server, so addresses the app already holds stay valid; the data
        // file is dataFile(), not one written by useGoods.
        server = ShopServer.start(java.net.URI.create(server.base()).getPort(), dataFile());
    }

    /**
     * The address the app asked the system to open last.
     */
    protected static String lastOpened() {
        // getNextStartedActivity takes the intent off Robolectric's record, so each started
        // activity is reported once; null when none was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @After
    public void stopServer() {
        // Hooks are reset so a following test starts with the normal io scheduler; shutdown lets
        // tasks already running finish.
        RxJavaHooks.reset();
        calls.shutdown();
        server.stop();
    }

    protected IndexActivity launch(Intent intent) {
        // setup drives create, start, resume and visible; settle then lets the first loads and
        // their answers finish.
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    protected IndexActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected void openTab(int index) {
        // A click as a user would make, then settle so the tab's loads land before any assertion.
        activity.findViewById(TABS[index]).performClick();
        settle();
    }

    /**
     * Presses back; true when the shown tab kept the key from the activity's default.
     */
    protected boolean pressBack() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The activity's default back handling starts tracking the event and returns true; the
        // flag check tells that apart from a tab that returned true without tracking.
        boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
                && (back.getFlags() & KeyEvent.FLAG_START_TRACKING) == 0;
        settle();
        return handled;
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked first, so one that already holds costs no looper run; the
            // sleep gives background threads time between pumps.
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions from the condition become an AssertionError; the timeout's AssertionError
            // is an Error, so it passes through unwrapped.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until no server call is under way, leaving their answers queued on the main looper.
     */
    protected void awaitCalls() throws InterruptedException {
        // Spins until every submitted task has completed; the main looper is not run, so the
        // answers stay queued for the test to inspect first.
        while (calls.getTaskCount() > calls.getCompletedTaskCount()) {
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until no server call is under way and nothing is left to run for a
     * while (10 s at most).
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        // Ten consecutive quiet rounds, about 100 ms, are needed, and any busy round resets the
        // count; at the deadline it returns without failing.
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            // Busy is measured before idling, so work found now costs at least one more quiet
            // round after it has run.
            boolean busy = calls.getTaskCount() > calls.getCompletedTaskCount()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The texts of the visible text views under a view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views hide their whole subtree, so none of their descendants are
        // read.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and edit fields are TextViews too; empty texts are skipped, and order is
        // depth-first with a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        // First fragment of the type in the activity's framework fragment manager, or null when
        // there is none.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    protected static Fragment page(ViewPager pager, int position) {
        // Asks the pager's adapter, which must be a FragmentPagerAdapter, for the fragment at
        // position through getItem.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    protected static List<String> pageTexts(ViewPager pager, int position) {
        // The fragment must already have a view, as after settle on the opened tab.
        return texts(page(pager, position).getView());
    }

    /**
     * The position of the first text that contains part, -1 when none does.
     */
    protected static int indexOf(List<String> texts, String part) {
        // Substring match, e.g. the part "Starts in" finds the whole countdown text.
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    protected List<String> screenTexts() {
        // Reads only the content frame that holds the tab fragments, not the tab bar.
        return texts(activity.findViewById(R.id.frame_index_content));
    }
}
