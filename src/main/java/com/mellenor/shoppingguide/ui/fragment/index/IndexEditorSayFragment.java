/*
 * Shows the editor-say page: a web view inside a swipe-to-load layout, whose views
 * IndexEditorSayPresenter drives through the WebFragmentView getters. loadData() creates the
 * presenter, and onCreateContentView() inflates the layout and caches the web view statically.
 * onEmptyState() then sets the title, registers the refresh listener, starts the presenter and
 * loads the content. Pull-to-refresh goes to presenter.refresh(), visibility changes pause and
 * resume the web view, and the static handleKeyEvent() forwards key events for callers without a
 * fragment reference.
 */
package com.mellenor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.presenter.fpresenter.IndexEditorSayPresenter;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.IndexEditorSayContract;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.view.WebFragmentView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Fragment（小编说）
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,

        OnRefreshListener, WebFragmentView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * This field is static and shared by all instances. Each onCreateContentView() replaces it,
     * and it is null before the first call and after the view that set it is destroyed.
     */
    static AdvancedWebView webView;

    /**
     * The presenter is static so that the static handleKeyEvent() can reach it. It is null until
     * loadData() runs and after the view is destroyed.
     */
    private static IndexEditorSayContract presenter;

    public IndexEditorSayFragment() {

    }

    public static IndexEditorSayFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onHidden() {
        // webView is checked because it is static and may be null before any layout is inflated or
        // after destruction.
        super.onHidden();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onInvisible() {
        if (isVisibleToUser && !isViewCreated) {

        }

    }

    /**
     * Forwards to the presenter, so callers may use it only while presenter is set, between
     * loadData() and onDestroyView().
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return presenter.handleKeyEvent(keyCode, event);
    }

    @Override
    protected void onEmptyState() {
        tvWebTitle.setText("小编说");
        // The listener is registered before start() and loadEditorSay() run, so a pull-down during
        // the first load already reaches onRefresh().
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.start();
        presenter.loadEditorSay();

    }


    @Override
    public void loadData() {
        presenter = new IndexEditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        return mRoot;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // swipe_target is the id of the web view inside the swipe layout. This assignment replaces
        // whatever web view another instance stored.
        webView = rootView.findViewById(R.id.swipe_target);
        // isViewCreated is set before onInvisible() is called, so that call sees the view as
        // created.
        isViewCreated = true;
        onInvisible();
    }



    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout when the user pulls to refresh; the presenter does the
        // reload.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    protected void onVisible() {
        // Resumes the web view that onHidden() paused, if one is held.
        super.onVisible();
        if (webView != null) {
            webView.onResume();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static web view is destroyed and released, with the presenter, when it is still this
        // screen's.
        if (isOwnView(webView)) {
            // destroy() runs before the reference is dropped, so the web view is torn down rather
            // than only forgotten.
            webView.destroy();
            webView = null;
            presenter = null;
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
