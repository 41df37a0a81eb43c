/*
 * Hosts the round tabs: an indicator and a view pager inside a coordinator layout with a
 * collapsing app bar, plus loading and network-error views. initLayout must run before initView,
 * because initView registers a listener on the app bar that initLayout looks up. initView then
 * marks the fragment prepared and calls lazyLoad, which asks IndexDdqPresenterImpl to load the
 * rounds while the pager still has no adapter. The float button parts, the coordinator, the app
 * bar and the app bar's offset live in static fields read by the child list pages. They always
 * hold the most recently inflated instance's views and are cleared in onDestroyView.
 */
package com.welvivex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.welvivex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.welvivex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welvivex.shoppingguide.ui.widget.HackyViewPager;
import com.welvivex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private IndexDdqPresenter indexDdqPresenter;
    /**
     * Latest AppBarLayout offset: 0 when the bar is fully expanded, negative as it collapses.
     * IndexDdqNewListFragment checks whether it is below zero to decide whether a downward drag
     * should expand the bar first.
     */
    public static int scrollOffset = 0;
    /**
     * Static so the list pages can reach them without a reference to this fragment. They are
     * looked up by hand in initLayout because ButterKnife cannot bind static fields.
     */
    private static RelativeLayout floatButtonLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Public as well as exposed by getters, because IndexDdqNewListFragment calls
     * appBarLayout.setExpanded directly. It is null between onDestroyView and the next initLayout.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The framework needs an empty public constructor to re-create the fragment, so arguments are
     * passed through newInstance instead.
     */
    public IndexDdqNewFragment() {

    }

    /**
     * Stores param1 under the key "tag" in the arguments bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", param1);
        IndexDdqNewFragment indexDdqFragment = new IndexDdqNewFragment();
        indexDdqFragment.setArguments(bundle);
        return indexDdqFragment;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                scrollOffset  = offset;
            }
        });

        // lazyLoad proceeds only when isFragmentVisible and isPrepared both hold. Setting the flag
        // after the listeners are wired and then calling lazyLoad lets a fragment that is already
        // visible load at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexDdqView.
        indexDdqPresenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name.
        AnalyticsUtil.recordPageView(getContext(), "");//页面访问
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFragmentVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Loading happens only while the pager has no adapter, so the rounds are requested once.
        // Later visibility changes do nothing. Any exception from the presenter is logged and
        // swallowed.
        if (isFragmentVisible && isPrepared) {
            try {
                if (viewpager != null) {
                    if (viewpager.getAdapter() == null) {
                        indexDdqPresenter.loadRounds();
                    }
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the bound fields. The statics are nulled too, so child pages
        // calling the static getters get null instead of views from a destroyed hierarchy.
        super.onDestroyView();
        ButterKnife.unbind(this);
        floatButtonLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        currentNumText = totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Returning the child manager makes fragments added through it nested in this fragment, so
        // they follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other code; keyEvent is ignored. For
     * example, KEYCODE_BACK gives false and KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }
}
