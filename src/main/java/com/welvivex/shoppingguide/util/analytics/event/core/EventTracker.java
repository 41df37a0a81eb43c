/*
 * A plain stand-in for the event-tracking service, which can't be had here: events go to the log.
 */
package com.welvivex.shoppingguide.util.analytics.event.core;

import android.content.Context;
import android.text.TextUtils;

import com.welvivex.shoppingguide.util.log.LogUtil;

public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(Context context, String action, String eventName, String eventPosition,
                                  String eventType, String extra) {
        // The context is not used; the five values are joined with '|' in argument order, so a
        // null one prints as "null" and an empty one leaves two '|' side by side.
        LogUtil.debug("track: " + action + "|" + eventName + "|" + eventPosition + "|" + eventType + "|" + extra);
    }

    /**
     * The route of a page or event, from where it was reached to where it stands; a push route
     * starts with "push".
     */
    public static String buildEventRoute(boolean fromPush, String from, String position) {
        // A null or empty from gives the position alone; otherwise the two are joined by '_'. For
        // example, from "home" and position "banner" give "home_banner".
        String route = TextUtils.isEmpty(from) ? position : from + "_" + position;
        // The prefix goes on after the join, so a push from "home" at "banner" gives
        // "push_home_banner", and with no from it gives "push_banner".
        return fromPush ? "push_" + route : route;
    }
}
