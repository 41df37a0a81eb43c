/*
 * Sends debug and error lines to the Android log under one shared tag, so all of the app's lines
 * can be filtered together.
 */
package com.welvivex.shoppingguide.util.log;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
