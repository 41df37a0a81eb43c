/*
 * Gives the web channel's presenter its web view, its loading and error layouts, and the page
 * address.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvivex.shoppingguide.page.index.home.view.ExtendedWebView;

public interface HomeWebColumnView {
    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    /**
     * Passed straight to loadUrl, so it must be a whole URL.
     */
    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
