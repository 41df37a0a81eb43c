/*
 * Shared extra keys; the private constructor blocks instantiation.
 */
package com.dtk.lib_base;

/**
 * Keys of the extras and arguments that pages hand to each other.
 */
public final class IntentKeys {
    public static final String INTENT_BEAN = "intent_bean";

    private IntentKeys() {
    }
}
