/*
 * Contract for a category channel's list: setup, loading and position display.
 */
package com.welvivex.shoppingguide.page.index.home.presenter;

public interface HomePresenter {
    void initAdapter();

    void initListener();

    /** 70002 the first load, 70001 a refresh. */
    void loadData(int type);

    void updatePosition(int position);
}
