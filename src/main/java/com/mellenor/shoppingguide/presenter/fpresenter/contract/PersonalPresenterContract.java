/*
 * openPage and openOrderPage each choose their target by an int code; the other calls take no
 * arguments.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * The Me tab: cache, version, share and the page links.
 */
public interface PersonalPresenterContract {
    void loadData();

    void openPage(int code);

    void clearCache();

    void share();

    void checkUpdate();

    void openOrderPage(int code);
}
