/*
 * Connects a HomePickNewFragment to the views of its inflated layout through ButterKnife's Finder.
 * bind looks up each id in the source view and stores the result in the matching package-visible
 * field of the target. unbind clears those same thirteen fields, so the fragment holds no views
 * after its view is destroyed. bind must run before any code reads these fields. Every id is
 * required, so a layout missing one of them fails at bind time instead of leaving a null field.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields take the found view directly. Typed fields go through castView, which
    // checks the widget class against the field type.
    view = finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
    target.vHomePickBac = view;
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'");
    target.tab_bar = finder.castView(view, R.id.tab_bar, "field 'tab_bar'");
    // The list is bound under swipe_target, the id the SwipeToLoadLayout library expects for its
    // content view, so this same RecyclerView is what the pull-to-refresh layout scrolls.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'");
    target.recyclerNewsArrival = finder.castView(view, R.id.swipe_target, "field 'recyclerNewsArrival'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'");
    target.relative_home_title_find = finder.castView(view, R.id.relative_home_title_find, "field 'relative_home_title_find'");
    view = finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'");
    target.tv_home_title_find = finder.castView(view, R.id.tv_home_title_find, "field 'tv_home_title_find'");
    view = finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
    target.v_home_title_find = view;
    view = finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
    target.relative_home_title_picked = finder.castView(view, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
    view = finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
    target.tv_home_title_picked = finder.castView(view, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
    view = finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
    target.v_home_title_picked = view;
  }

  @Override
  public void unbind(T target) {
    target.vHomePickBac = null;
    target.tab_bar = null;
    target.recyclerNewsArrival = null;
    target.mSwipeToLoadLayout = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.relative_home_title_find = null;
    target.tv_home_title_find = null;
    target.v_home_title_find = null;
    target.relative_home_title_picked = null;
    target.tv_home_title_picked = null;
    target.v_home_title_picked = null;
  }
}
