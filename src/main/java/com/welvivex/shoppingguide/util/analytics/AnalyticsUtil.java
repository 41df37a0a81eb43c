/*
 * A plain stand-in for the analytics service, which can't be had here: page views and events go to
 * the log.
 */
package com.welvivex.shoppingguide.util.analytics;

import android.content.Context;

import com.welvivex.shoppingguide.util.log.LogUtil;

public final class AnalyticsUtil {

    private AnalyticsUtil() {
    }

    /**
     * The context is not used: only the page name reaches the debug log, and a null name prints as
     * "null".
     */
    public static void recordPageView(Context context, String pageName) {
        LogUtil.debug("page view: " + pageName);
    }

    /**
     * The four values are joined with '|' in argument order, so a null one shows as "null":
     * "event: top|click|banner|7".
     */
    public static void recordEvent(Context context, String position, String type, String name, String id) {
        LogUtil.debug("event: " + position + "|" + type + "|" + name + "|" + id);
    }
}
