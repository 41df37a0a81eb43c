/*
 * Holds a RecyclerView row for an empty module. The constructor binds frame_empty_base through
 * ButterKnife, then keeps the given activity and its application context, so the activity argument
 * must not be null.
 */
package com.welvivex.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app813466.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context   appContext;

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModulesEmptyVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }
}
