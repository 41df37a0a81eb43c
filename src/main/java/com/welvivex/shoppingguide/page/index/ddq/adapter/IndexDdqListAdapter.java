/*
 * Wraps GoodsListAdapter so that every row's state label reads started or not started, and an
 * empty list still shows one row. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder all switch on the empty case together.
 */
package com.welvivex.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.welvivex.shoppingguide.ui.adapter.GoodsListAdapter;

/**
 * A round's goods, each labelled with whether the round has started; an empty round shows one
 * empty row.
 */
public class IndexDdqListAdapter extends GoodsListAdapter {
    /**
     * Must differ from every view type GoodsListAdapter returns, or its rows would get the empty
     * layout.
     */
    private static final int TYPE_EMPTY = 1;
    private final Activity activity;
    private boolean started;

    public IndexDdqListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Doesn't redraw; rows pick up the flag when they are next bound.
     */
    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    protected String stateOf(GoodsBean goods) {
        return activity.getString(started ? R.string.ddq_started : R.string.ddq_not_started);
    }

    @Override
    public int getItemCount() {
        // With no goods the count is 1, so position 0 is the empty row.
        return getItems().isEmpty() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().isEmpty() ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_modules_empty, parent, false), activity);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty holder is not bound, as there is no goods item at its position.
        if (!(holder instanceof ModulesEmptyVH)) {
            super.onBindViewHolder(holder, position);
        }
    }
}
