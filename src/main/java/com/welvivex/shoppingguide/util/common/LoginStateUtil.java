/*
 * Keeps the sign-in token under one key of a private preferences file. The user counts as signed
 * in exactly when a non-empty token is stored. Every call goes through the application context, so
 * any context may be passed.
 */
package com.welvivex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in state: the token from sign-in, kept in the app's preferences.
 */
public final class LoginStateUtil {
    private static final String PREFS = "login_state";
    private static final String KEY_TOKEN = "token";

    private LoginStateUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // An absent token reads as empty, so isLoggedIn is false until saveToken stores a
        // non-empty value.
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getToken in the same process already sees the new token.
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }
}
