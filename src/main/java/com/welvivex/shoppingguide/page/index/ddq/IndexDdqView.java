/*
 * IndexDdqNewFragment implements this and passes itself to IndexDdqPresenterImpl, giving the
 * presenter the host activity, the child fragment manager, the tab bar, the indicator, the pager,
 * and the loading and error-reload views.
 */
package com.welvivex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvivex.shoppingguide.ui.widget.HackyViewPager;
import com.welvivex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    RelativeLayout getTabBarLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
