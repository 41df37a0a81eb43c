/*
 * Gives the home page's presenter the views it fills from `home`: search hint, sign blocks,
 * message dot, channel pager with tabs, category grid, error layout and float ad.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.welvivex.shoppingguide.ui.widget.HackyViewPager;
import com.welvivex.shoppingguide.ui.widget.MyGridView;
import com.welvivex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    TextView getSearchRecommendView();

    RelativeLayout getRelativeSignBase();

    LinearLayout getLinearNotSignBase();

    LinearLayout getLinearSignBase();

    View getPlaceHolderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    /**
     * Its context serves every request, its child fragment manager holds the channel pages, and
     * isAdded decides whether an answer is still applied.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGridView();

    LinearLayout getErrorReloadLayout();

    /**
     * May return null; setupFloatAd then does nothing.
     */
    LinearLayout getFloatBase();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatImageView();
}
