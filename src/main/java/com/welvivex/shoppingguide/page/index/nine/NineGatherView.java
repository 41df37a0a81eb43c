/*
 * Gives a 9.9 tab's presenter its list, the shared swipe layout and float buttons, and that tab's
 * error and loading views.
 */
package com.welvivex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {
    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
