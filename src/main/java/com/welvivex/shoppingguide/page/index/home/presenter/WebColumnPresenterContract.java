/*
 * Contract for a web channel: set up the web view, then load its page.
 */
package com.welvivex.shoppingguide.page.index.home.presenter;

public interface WebColumnPresenterContract {
    void initWebView();

    void loadPage();
}
