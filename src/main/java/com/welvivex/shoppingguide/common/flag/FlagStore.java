/*
 * Holds one process-wide string in a volatile field, so each write is seen by every thread.
 */
package com.welvivex.shoppingguide.common.flag;

/**
 * A flag that pages leave for each other while the app runs.
 */
public final class FlagStore {
    private static volatile String flag = "";

    private FlagStore() {
    }

    public static void setFlag(String value) {
        flag = value;
    }
}
