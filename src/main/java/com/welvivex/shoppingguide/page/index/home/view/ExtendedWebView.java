/*
 * The WebView type the web channel's layout and presenter use, with the two usual constructors.
 */
package com.welvivex.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web channel's WebView.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
