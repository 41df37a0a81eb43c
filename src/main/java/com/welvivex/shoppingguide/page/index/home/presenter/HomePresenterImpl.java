/*
 * Loads a category's goods through a GoodsListLoader whose path carries the category id and the
 * current sort. initAdapter builds the loader and must come first. initListener makes order
 * changes rebuild the path and reload from the top. loadData and the position updates then act on
 * that one loader.
 */
package com.welvivex.shoppingguide.page.index.home.presenter;

import com.welvivex.shoppingguide.page.index.home.HomeView;
import com.welvivex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welvivex.shoppingguide.util.recycler.GoodsListLoader;

/**
 * A category channel: the category's goods, sorted as the order bar says.
 */
public class HomePresenterImpl implements HomePresenter {
    private final HomeView view;
    private GoodsListLoader loader;
    /**
     * 0 until the order bar reports a sort.
     */
    private int sort;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
    }

    private String path() {
        // With category "12" and sort 2 this gives `goods?cid=12&sort=2`.
        return "goods?cid=" + view.getCategoryId() + "&sort=" + sort;
    }

    @Override
    public void initAdapter() {
        // The loader is built with the path as it stands now, so sort 0 is used here.
        loader = new GoodsListLoader(view.getRecyclerView(), path())
                .setSwipeLayout(view.getSwipeLayout())
                .setStateViews(null, view.getErrorReloadLayout())
                .setFloatViews(view.getFloatBtnBase(), view.getFloatBtnNumBase(), view.getFloatToTopBase());
    }

    @Override
    public void initListener() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int newSort) {
                sort = newSort;
                // The loader needs the new path before it reloads, or the old order would come
                // back.
                loader.setPath(path());
                // Jumping to the top first keeps the list from sitting at an old scroll offset
                // while the new order loads.
                view.getRecyclerView().scrollToPosition(0);
                loader.loadFirstPage();
            }
        });
    }

    @Override
    public void loadData(int type) {
        // The first load and a refresh both reload the first page; type makes no difference here.
        loader.loadFirstPage();
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.showPosition(position);
        }
    }
}
