/*
 * Shows the web channel's page in its WebView with JavaScript on. The loading layout appears when
 * a load starts. When the page finishes, the error layout is shown or hidden from a flag that
 * onReceivedError sets, and pull-to-refresh stops. The error button loads the page again.
 */
package com.welvivex.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvivex.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * A web channel: its page in the web view, the loading layout until it has finished, the error
 * layout when it fails.
 */
public class HomeWebColumnPresenter implements WebColumnPresenterContract {
    private final HomeWebColumnView view;
    /**
     * Set by onReceivedError, read when the page finishes, and cleared by loadPage before each
     * load.
     */
    private boolean failed;

    public HomeWebColumnPresenter(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Also fires for pages the web view opens by itself, not only for loadPage.
                view.getLoadingLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only records the failure; the layouts change in onPageFinished, which still runs
                // after an error.
                failed = true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // An error anywhere in the load shows the error layout, even though the page has
                // finished.
                view.getErrorReloadLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
                // Ends a running pull-to-refresh whether or not the load worked.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        // Without this reset, one failure would show the error layout after every later load that
        // works.
        failed = false;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageParam());
    }
}
