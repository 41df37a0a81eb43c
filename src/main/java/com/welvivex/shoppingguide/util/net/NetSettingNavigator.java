/*
 * Opens the system's wireless settings screen from any kind of context.
 */
package com.welvivex.shoppingguide.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class NetSettingNavigator {

    private NetSettingNavigator() {
    }

    /**
     * Opens the system's network settings.
     */
    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task, hence the flag. An Activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
