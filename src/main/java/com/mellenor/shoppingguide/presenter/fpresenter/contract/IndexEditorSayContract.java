/*
 * Besides start, load and refresh, handleKeyEvent returns whether the presenter consumed the key
 * event.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * The editor-says web tab.
 */
public interface IndexEditorSayContract {
    void start();

    void loadEditorSay();

    void refresh();

    boolean handleKeyEvent(int keyCode, KeyEvent event);
}
