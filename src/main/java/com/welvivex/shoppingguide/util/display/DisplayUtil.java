/*
 * Converts dp to pixels and reads the status bar's height, both from the system resources, so
 * neither method needs a context.
 */
package com.welvivex.shoppingguide.util.display;

import android.content.res.Resources;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp times the display density: at density 2, 260 gives 520.
     */
    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 1.5 dp at
        // density 3 is 4.5, plus 0.5 casts to 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /**
     * The height of the system's status bar in pixels, 0 where it has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
