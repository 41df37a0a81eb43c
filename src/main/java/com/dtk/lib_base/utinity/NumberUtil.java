/*
 * Parses and tidies number text, returning a fallback instead of throwing.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * The value as a number, or 0 when it is empty or no number.
     */
    public static double toDouble(String value) {
        try {
            // Null input throws at trim and bad text throws a NumberFormatException; both are
            // caught and give 0.
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The value without trailing zeros: "10.00" gives "10", "9.90" gives "9.9". A value that is no
     * number comes back as it is.
     */
    public static String formatDecimal(String value) {
        try {
            // toPlainString keeps "100", which strips to 1E+2, out of exponent form.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }
}
