/*
 * Stand-in for the SwipeToLoadLayout library's listener (no registry serves it): called when a pull
 * asks for a refresh.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
