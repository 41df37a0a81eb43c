/*
 * Gives a category channel's presenter what it needs: the category id for the request path, the
 * list, the swipe layout, the error layout, the float buttons, and the order bar whose changes
 * reload the list.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvivex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welvivex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Joined into the path as `cid=` with no encoding, so it must already be fit for a query
     * string.
     */
    String getCategoryId();

    String getAnalyticsTag();

    View getSnapTopLine();

    View getSnapBottomLine();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatBtnNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorReloadLayout();

    /**
     * Each order change sets the sort, scrolls the list to the top and loads its first page again.
     */
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
