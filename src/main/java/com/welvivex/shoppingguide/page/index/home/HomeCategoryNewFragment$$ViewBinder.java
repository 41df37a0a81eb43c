/*
 * Connects the fragment's seven annotated view fields to views in its layout and later releases
 * them. bind looks up each id in the source through the Finder and casts the result to the field's
 * declared type. unbind sets the same seven fields back to null, so the fragment stops holding the
 * views once they are gone.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app813466.R;

public class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field from the description string when
        // the id is absent, so every one of these ids must exist in the inflated layout; note that
        // the swipe_target id fills recyclerGoodsList.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
        target.orderView = finder.castView(view, R.id.order_view_today_category, "field 'orderView'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigned; a field added to bind but not here keeps a
        // reference to a destroyed view.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.contentLayout = null;
    }
}
