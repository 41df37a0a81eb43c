/*
 * Checks that DateFormatUtil reads month and day from epoch milliseconds in local time, with
 * months 1 to 12 rather than Calendar's 0-based constants.
 */
package com.welvivex.shoppingguide.util.date;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateFormatUtilTest {

    @Test
    public void monthCountsFromOneInLocalTime() {
        Calendar calendar = Calendar.getInstance();
        // Both times sit at the edge of a day, where reading in another time zone would shift the
        // day and month.
        calendar.set(2026, Calendar.JANUARY, 31, 23, 59, 0);
        assertEquals(1, DateFormatUtil.getMonth(calendar.getTimeInMillis()));
        assertEquals(31, DateFormatUtil.getDay(calendar.getTimeInMillis()));
        calendar.set(2026, Calendar.DECEMBER, 1, 0, 0, 0);
        assertEquals(12, DateFormatUtil.getMonth(calendar.getTimeInMillis()));
        assertEquals(1, DateFormatUtil.getDay(calendar.getTimeInMillis()));
    }
}
