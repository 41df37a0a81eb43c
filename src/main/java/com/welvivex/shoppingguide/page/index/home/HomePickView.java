/*
 * Gives the pick channel's presenter the views it drives: the activity that opens push jumps, the
 * swipe layout with its list, and the float buttons that follow the list position.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {
    /**
     * May return null; HomePickPresenter then leaves a waiting jump unopened.
     */
    Activity getCurrentActivity();

    LinearLayout getTabBar();

    View getBannerBackground();

    View getNorBackground();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getContentView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    /**
     * HomePickPresenter looks up the error layout, `linear_net_error_reload`, in this layout's
     * parent, so that parent must hold it.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isCategoryOpened();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatBtnNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getTitleFindLayout();

    TextView getTitleFindText();

    View getTitleFindIndicator();

    RelativeLayout getTitlePickedLayout();

    TextView getTitlePickedText();

    View getTitlePickedIndicator();

    /**
     * The list's staggered manager, whose span indices HomePickSpaceItemDecoration reads to space
     * its columns.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
