/*
 * Splits a moment, given in epoch milliseconds, into its month and its day in the device's default
 * time zone. Each call builds a fresh Calendar.
 */
package com.welvivex.shoppingguide.util.date;

import java.util.Calendar;

public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /**
     * The month of the moment in local time, January being 1.
     */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, hence the +1: a moment in June gives 6, not 5.
        return calendarOf(millis).get(Calendar.MONTH) + 1;
    }

    /**
     * The day of the month of the moment in local time.
     */
    public static int getDay(long millis) {
        return calendarOf(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
