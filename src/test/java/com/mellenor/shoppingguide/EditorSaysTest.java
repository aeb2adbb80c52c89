package com.mellenor.shoppingguide;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import im.delight.android.webview.AdvancedWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorSaysTest extends AppTestBase {

    private AdvancedWebView openEditor() {
        launch();
        openTab(4);
        return fragment(IndexEditorSayFragment.class).getWebView();
    }

    @Test
    public void theTabLoadsTheServersAddress() {
        assertEquals(server.base() + "web/editor", shadowOf(openEditor()).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseReloadLoadsAgain() {
        // Stopped before launch so the first load fails; restartServer reuses the port, so the
        // retried address is the same.
        server.stop();
        AdvancedWebView web = openEditor();
        View tab = fragment(IndexEditorSayFragment.class).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_error_reload).getVisibility());
        restartServer();
        tab.findViewById(R.id.btn_error_reload).performClick();
        settle();
        assertEquals(View.GONE, tab.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(server.base() + "web/editor", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryThenLeavesTheKey() {
        AdvancedWebView web = openEditor();
        ShadowWebView shadow = shadowOf(web);
        // Two entries make one goBack possible; after that step only one remains, so the second
        // back falls through to the default.
        shadow.pushEntryToHistory(server.base() + "web/editor");
        shadow.pushEntryToHistory(server.base() + "web/p/20005");
        assertTrue(pressBack());
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(pressBack());
    }

    @Test
    public void closingTheScreenDestroysTheWebView() {
        AdvancedWebView web = openEditor();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void pullToRefreshReloads() {
        AdvancedWebView web = openEditor();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) fragment(IndexEditorSayFragment.class).getView()
                .findViewById(R.id.swipeToLoadLayout);
        // Setting refreshing fires the layout's refresh handling, which reloads the page and ends
        // the refresh.
        swipe.setRefreshing(true);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }
}
