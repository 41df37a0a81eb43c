package com.welvivex.shoppingguide.util.display;

import android.content.res.Resources;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp times the display density: at density 2, 260 gives 520.
     */
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
