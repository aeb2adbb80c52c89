/*
 * Shows a web page whose address the server gives. start wires the web view once: JavaScript, the
 * progress bar, the error and page-finished handlers, and the reload button. loadEditorSay fetches
 * the address through PageUrl and loads it. refresh reloads in place once a page has an address
 * and otherwise fetches the address again. Back walks the page history before the caller gets it.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellenor.shoppingguide.presenter.fpresenter.contract.IndexEditorSayContract;
import com.mellenor.shoppingguide.ui.fragment.view.WebFragmentView;

import im.delight.android.webview.AdvancedWebView;

import rx.functions.Action1;

/**
 * The editor-says web page: the address comes from the server (page code "editor"); the progress
 * bar follows the load; a failed load shows the error layout, whose reload button loads again.
 */
public class IndexEditorSayPresenter implements IndexEditorSayContract {
    private final WebFragmentView view;

    public IndexEditorSayPresenter(WebFragmentView view) {
        this.view = view;
    }

    @Override
    public void start() {
        AdvancedWebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                // Visible while progress is below 100 and hidden at 100, so a finished load
                // removes it.
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame failure shows the error layout; a failing image or script
                // inside a loaded page does not.
                if (request.isForMainFrame()) {
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Ends a swipe refresh once the page has loaded.
                view.getSwipeLayout().setRefreshing(false);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEditorSay();
            }
        });
    }

    @Override
    public void loadEditorSay() {
        // Hidden before each try so a retry starts clean; either a failed address fetch or a
        // failed main-frame load shows it again.
        view.getErrorLayout().setVisibility(View.GONE);
        final AdvancedWebView webView = view.getWebView();
        PageUrl.load(view.getHostActivity(), "editor", new Action1<String>() {
            @Override
            public void call(String url) {
                webView.loadUrl(url);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void refresh() {
        // No URL means no address was ever loaded, for example when the first fetch failed, so the
        // address is fetched again.
        if (view.getWebView().getUrl() == null) {
            loadEditorSay();
        } else {
            view.getWebView().reload();
        }
        // Stops the swipe indicator at once, without waiting for onPageFinished.
        view.getSwipeLayout().setRefreshing(false);
    }

    /**
     * Back goes back in the page history while there is one; any other case is left to the caller.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }
}
