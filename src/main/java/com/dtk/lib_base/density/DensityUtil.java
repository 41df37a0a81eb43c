/*
 * Converts dp lengths to whole pixels for the current screen.
 */
package com.dtk.lib_base.density;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to pixels at the context's display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 10 dp gives 27.5 + 0.5, which the cast cuts to 28 px.
        return (int) (dp * density + 0.5f);
    }
}
