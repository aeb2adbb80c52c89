/*
 * The calls RushBuyGoodsListPresenterImpl answers: updatePosition, initList and the inherited
 * loadData.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * The list of the round on now.
 */
public interface RushBuyGoodsListPresenter {
    void updatePosition(int position);

    void initList();

    void loadData(int loadCode);
}
