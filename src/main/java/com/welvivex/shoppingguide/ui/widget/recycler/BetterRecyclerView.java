/*
 * Adds no behaviour to RecyclerView; its two constructors let it be built in code or inflated from
 * a layout with attributes.
 */
package com.welvivex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The goods lists' RecyclerView.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
