/*
 * A position update, a list set-up, then loadList, which takes no load code.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * The new-arrivals grid.
 */
public interface NewsArrivalPresenter {
    void updateCurrentPosition(int position);

    void prepareList();

    void loadList();
}
