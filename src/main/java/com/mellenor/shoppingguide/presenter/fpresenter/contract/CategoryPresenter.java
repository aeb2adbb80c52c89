/*
 * A category page sets its index and tabs, initialises, then calls loadData with a load code.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * A Today category grid: as DdqListPresenter, plus the sort bars of the grid.
 */
public interface CategoryPresenter {
    void setPageIndex(int pageIndex);

    void initData();

    void initTabs();

    void loadData(int loadCode);
}
