/*
 * Contract for a goods-list presenter: one setup call, then loads and position updates.
 */
package com.welvivex.shoppingguide.page.index.nine.presenter;

public interface GatherPresenterContract {
    /**
     * IndexNineNewListFragment calls it once, right before the first loadData.
     */
    void initData();

    /** 70002 the first load, 70001 a refresh. */
    void loadData(int type);

    /** Shows the list's position in the float buttons, which then act on it. */
    void updatePosition(int position);
}
