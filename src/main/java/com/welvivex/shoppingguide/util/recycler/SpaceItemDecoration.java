/*
 * Adds a fixed gap, converted from dp to pixels once in the constructor, to each item's offsets.
 * The gap is under each row for the list type and also beside each column for the two-column grid.
 */
package com.welvivex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.density.DensityUtil;

/**
 * Space around the rows of a goods list: TYPE_LIST puts it under each row, TYPE_GRID_TWO also
 * between the two columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_LIST = 10018;
    public static final int TYPE_GRID_TWO = 10024;
    private final int type;
    private final int space;

    /** space in dp */
    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = DensityUtil.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every type gets the bottom gap; a type other than the two constants gets only this.
        outRect.bottom = space;
        if (type == TYPE_GRID_TWO) {
            // Even adapter positions are the left column. With space 10 px, a left item gets 10 on
            // its left and 5 on its right, and a right item 5 and 10, so the middle gap totals 10,
            // the same as at the edges.
            boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
            outRect.left = left ? space : space / 2;
            outRect.right = left ? space / 2 : space;
        }
    }
}
