/*
 * Gives a list presenter what one round's goods page needs: the host activity, the recycler and
 * its layout manager, the swipe layout, the round data, status texts, and the empty, loading and
 * error views. IndexDdqNewListFragment implements it and passes itself to
 * IndexDdqListPresenterImpl, so the presenter reaches the page's UI through these getters.
 */
package com.welvivex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvivex.shoppingguide.model.RushBuyRoundBean;
import com.welvivex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getEmptyText();

    String getErrorText();

    String getLoadingText();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * The list fragment serves these float-button, coordinator and app bar getters from the parent
     * fragment's static views, so they return null once that fragment's view is destroyed.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
