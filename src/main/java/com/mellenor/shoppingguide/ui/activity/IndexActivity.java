/*
 * onCreate stores a "cid" extra and raises openedFromPush before the layout is set, wires each
 * bottom button to showTab with its own index, and opens tab 0. The tabs array and currentTab are
 * the whole switching state: tabs[i] stays null until tab i is first chosen, and currentTab stays
 * -1 until that first showTab. Tabs 2 and 3 have no key handler, so keys on those tabs always take
 * the default path.
 */
package com.mellenor.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.data.prefs.CidPreferences;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.mellenor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mellenor.shoppingguide.ui.widget.toast.ToastUtil;

/**
 * The start: a bottom bar with one tab per top page. A tab's fragment is added when the tab is
 * first chosen, then shown and hidden. Key events go to the shown tab's handler first.
 */
public class IndexActivity extends Activity {

    /**
     * Set when the launch carries a pushed category id; the Today tab clears it once it jumps.
     */
    public static boolean openedFromPush = false;

    /**
     * Button ids in tab order; an index into this array is the tab index used by tabs, createTab,
     * showTab and onKeyDown.
     */
    private static final int[] TAB_IDS = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine,
            R.id.tab_every, R.id.tab_editor, R.id.tab_personal};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew: a former screen's (as after a turn) are not restored.
        super.onCreate(null);
        ToastUtil.init(getApplicationContext());
        // Stored before setContentView and before the first tab is created, so it is already in
        // preferences when tab 0 is built.
        String pushedCid = getIntent().getStringExtra("cid");
        if (pushedCid != null) {
            CidPreferences.setCid(getApplicationContext(), pushedCid);
            openedFromPush = true;
        }
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy of i, because the anonymous listener captures it.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    /**
     * Any index from 5 up gives the personal tab. The every-rushing tab is handed a banner image
     * URL built on the base address.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return IndexDdqFragment.newInstance("ddq");
            case 2:
                return new IndexNineNineFragment();
            case 3:
                return EveryRushingFragment.newInstance("every",
                        ApiClient.baseUrl(ApiClient.BASE) + "img/every_banner.png");
            case 4:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    public void showTab(int index) {
        // Choosing the tab already shown does nothing, so no empty transaction runs.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Skipped on the first call, when currentTab is still -1.
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
            findViewById(TAB_IDS[currentTab]).setSelected(false);
        }
        // A null slot means a first visit, so the fragment is created and added into the content
        // frame. Later visits only show it, so its view and state survive the switch.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Committed now, so the fragment is added or shown before the button state and currentTab
        // change. Allowing state loss keeps a switch made after the state is saved from throwing.
        transaction.commitNowAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        currentTab = index;
    }

    /**
     * The fragments' static activity is released with this screen, unless a newer one took over.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseFragment.onAttach sets this field for every attaching fragment, so it refers to this
        // screen only if no other screen's fragment has attached since.
        if (BaseFragment.activity == this) {
            BaseFragment.activity = null;
        }
    }

    /**
     * The shown tab's handler sees the key first; when it leaves the key, the default runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The results of isNotBackKey for tabs 1 and 5 count as handled. Tabs 2 and 3 always fall
        // through to the default.
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexEditorSayFragment.handleKeyEvent(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // The default runs only when the handler returned false; on tab 2, for example, every key
        // reaches super.onKeyDown.
        return handled || super.onKeyDown(keyCode, event);
    }
}
