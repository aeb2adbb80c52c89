/*
 * Same shape as the category contract without initTabs; each load passes a load code.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * A rush-hour round list: the position shown in the counter, the list set-up and its loads.
 */
public interface DdqListPresenter {
    void setPageIndex(int pageIndex);

    void initData();

    void loadData(int loadCode);
}
