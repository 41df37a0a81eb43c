/*
 * Makes an activity's status bar translucent and pushes its title bar's content down below it, on
 * systems that support this.
 */
package com.welvivex.shoppingguide.util.titlebar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.welvivex.shoppingguide.util.display.DisplayUtil;

public final class TitleBarHelper {

    private TitleBarHelper() {
    }

    /**
     * With immersive, the status bar turns translucent over the title bar, which moves down by the
     * status bar's height.
     */
    public static void setupTitleBar(Activity activity, View titleBar, boolean immersive) {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older systems, or a call with
        // immersive false, leave the window and the title bar untouched.
        if (immersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar height is added to the existing top padding, so a second call on the
            // same title bar pads it twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DisplayUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
