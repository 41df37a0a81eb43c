/*
 * Gives the 9.9 page's presenter its views: the gather navigation list, the tab pager with its
 * tabs and fragment manager, the shared swipe layout and the loading and error layouts.
 */
package com.welvivex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvivex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    Activity getHostActivity();

    /**
     * Holds the tab pages, which IndexNinePresenter builds once.
     */
    FragmentManager getHostFragmentManager();

    /**
     * The presenter sets its grid layout manager and adapter on every successful load.
     */
    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    /**
     * The presenter stops its refresh on every answer, success or failure.
     */
    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
