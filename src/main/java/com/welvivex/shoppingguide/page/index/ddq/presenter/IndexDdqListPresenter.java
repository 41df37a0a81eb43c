/*
 * One rush-buy round's goods list; initList must come before loadGoods.
 */
package com.welvivex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void setCurrentPosition(int position);

    void initList();

    /** 70004 the first load, 70001 a refresh. */
    void loadGoods(int type);
}
