package com.dtk.lib_base.utinity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilTest {

    @Test
    public void toDoubleGivesZeroForEmptyOrUnparsable() {
        // A delta of 0 demands exact equality of the doubles.
        assertEquals(12.5, NumberUtil.toDouble(" 12.5 "), 0);
        assertEquals(0, NumberUtil.toDouble(""), 0);
        assertEquals(0, NumberUtil.toDouble(null), 0);
        assertEquals(0, NumberUtil.toDouble("abc"), 0);
    }

    @Test
    public void formatDecimalDropsTrailingZeros() {
        assertEquals("10", NumberUtil.formatDecimal("10.00"));
        assertEquals("9.9", NumberUtil.formatDecimal("9.90"));
        assertEquals("100", NumberUtil.formatDecimal("100"));
        // Text that is not a number is expected to come back unchanged.
        assertEquals("n/a", NumberUtil.formatDecimal("n/a"));
    }
}
