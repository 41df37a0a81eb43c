package com.dtk.lib_base.mvp;

/**
 * The presenter of a page whose data comes in with its arguments and needs no loading.
 */
public class BasePresenter<V> {
}
