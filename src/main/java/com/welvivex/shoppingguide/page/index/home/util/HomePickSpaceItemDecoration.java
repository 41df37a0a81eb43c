/*
 * Spaces the two columns of the pick channel's staggered list so that outer edges and the gap
 * between columns come out equal.
 */
package com.welvivex.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dtk.lib_base.density.DensityUtil;

/**
 * Space around the cards of the pick channel's two-column staggered list.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /** space in dp */
    public HomePickSpaceItemDecoration(Context context, int space) {
        // Converted to pixels once, here; the offsets below use that pixel value.
        this.space = DensityUtil.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs StaggeredGridLayoutManager layout params; span 0 is the left column, any other
        // span counts as the right.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // With 20 px the left card gets 20 on the left and 10 on the right, and the right card 10
        // and 20, so the middle gap is also 20. An odd value loses a pixel in the middle: 21 gives
        // 10 + 10.
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        // Only a bottom offset, so nothing sits above the first row.
        outRect.bottom = space;
    }
}
