/*
 * Like the new-arrivals contract, except that loadList takes a load code.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * A nine-nine grid of one tag.
 */
public interface NineNineListPresenter {
    void updateCurrentPosition(int position);

    void prepareList();

    void loadList(int loadCode);
}
