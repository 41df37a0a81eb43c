/*
 * The favourites page's presenter; init must come before loadData.
 */
package com.welvivex.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    /** 70002 the first load, 70001 a reload. */
    void loadData(int type);
}
