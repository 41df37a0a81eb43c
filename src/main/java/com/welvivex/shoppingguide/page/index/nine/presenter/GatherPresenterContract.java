package com.welvivex.shoppingguide.page.index.nine.presenter;

public interface GatherPresenterContract {
    void initData();

    /** 70002 the first load, 70001 a refresh. */
    void loadData(int type);
}
