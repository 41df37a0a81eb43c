/*
 * Hosts the paged home screen, leaving data loading, refreshing and page jumps to an
 * IndexNinePresenter that reaches the views through the IndexNineView getters. initLayout inflates
 * the root view and finds the pull-to-refresh, coordinator and app bar views. initView then builds
 * the tab strip, wires the refresh listener and floating buttons, marks the fragment prepared and
 * calls lazyLoad. lazyLoad asks the presenter for data only when the fragment is visible, prepared
 * and its pager has no adapter yet. Many views and the presenter sit in static fields, shared by
 * every instance, which onDestroyView and onDestroy null again.
 */
package com.welvivex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.welvivex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welvivex.shoppingguide.ui.widget.HackyViewPager;
import com.welvivex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;
import com.welvivex.shoppingguide.util.display.DisplayUtil;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 分页布局的新首页
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    // SwipeToLoadLayout 下拉刷新
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Static, so a single presenter is shared by every instance; it is created in initPresenter
     * and nulled in onDestroy.
     */
    private static IndexNinePresenter presenter;
    public static CoordinatorLayout coordinatorLayout;

    /**
     * Returns true for every key code except the back key; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static AppBarLayout appBarLayout;

    /**
     * Last offset reported by the app bar listener: 0 when fully expanded, negative while it
     * collapses. Being static, it holds the value from whichever instance reported last.
     */
    public static int verticalOffset = 0;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by ButterKnife: it is looked up in initView inside indicatorBase, so it is null
     * until initView has run.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * These static getters return the floating-button views found in initView; they give null
     * before that and after onDestroyView.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatLayout() {
        return floatLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    private static RelativeLayout floatLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;

    // 加载页面相关
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 跳转相关
    private String jumpUrl = "";
    /**
     * Set when a push intent carries a jump target and cleared straight after the presenter is
     * told to jump.
     */
    private boolean pendingJump = false;

    private LinearLayout topBaseLayout;

    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Puts the tag in the arguments Bundle under "tag", so it is kept when the system re-creates
     * the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses a ButterKnife-bound field, so it must run after binding; initView calls it last.
     */
    public void setupClickListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the instance fields; the static view fields are nulled by hand below so
        // they no longer point into the destroyed view hierarchy.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatLayout = null;
        floatNumLayout = toTopLayout = null;
        currentNumText = totalNumText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter lives until the fragment itself is destroyed, which is later than the
        // views cleared in onDestroyView.
        presenter = null;
    }

    @Override
    protected void onVisible() {
        // Records a page view each time the base class reports the fragment as visible.
        super.onVisible();
        // 发送统计
        AnalyticsUtil.recordPageView(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isFragmentVisible) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching it to the container; rootView is the field the findViewById
        // calls below and in initView search.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Pads the top by the status bar height so top content starts below it; for example, a 72
        // px status bar gives 72 px of top padding.
        int topHeight = DisplayUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, topHeight, 0, 0);

        // coordinatorLayout
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // Found by hand rather than bound, and stored in static fields so the static getters and
        // the offset listener can reach them.
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    protected void initView() {
        // 载入新布局(分页式布局)
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));

        // Searched inside indicatorBase, so this lookup depends on the addView above having run
        // first.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // 初始化 Swipe Layout 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below switches it on only while the app bar
        // is fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);

        // Static fields, filled here and exposed through the static getters above.
        floatLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 监听 AppBar Layout 的位移
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // An offset of 0 means the app bar is fully open, so a pull refreshes; after
                // scrolling it up by 120 px the offset is -120 and refresh stays off, so a pull
                // only refreshes from the top.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // Has to be set before lazyLoad, because lazyLoad returns early while isPrepared is false.
        isPrepared = true;
        lazyLoad();// 初始化基本布局后 加载第一页的数据
        setupClickListeners();// 启用点击事件
    }

    @Override
    public void initPresenter() {
        // Creates the shared static presenter with this fragment as its view.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);

        // The jump happens only when both the source-type extra and the serialized bean are
        // present; otherwise the intent is just logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);

        if (intent_from_type != null && intentDataBean != null) {
            // The URL comes from the bean and goes straight to presenter.jumpTo, so pendingJump is
            // true only for the duration of this block.
            jumpUrl = intentDataBean.getUrl();
            pendingJump = true;

            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);

            // 处理页面跳转
            if (pendingJump) {
                presenter.jumpTo(jumpUrl);
                pendingJump = false;
            }

        }
    }

    /**
     * Runs from initView and whenever the base class triggers it. Loading happens at most while
     * the pager has no adapter, so repeated visibility changes do not reload the first page.
     */
    @Override
    protected void lazyLoad() {
        // 避免重复加载
        if (!isFragmentVisible || !isPrepared) {
            return;
        }
        try {
            if (viewpager.getAdapter() == null) {
                // 70002 is also the code the goods-list activity sends for its first load;
                // pull-to-refresh here goes through presenter.refresh instead.
                presenter.loadData(70002);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed first load leaves the page without
            // data instead of crashing.
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public void onRefresh() {
        // 加载刷新数据
        presenter.refresh();
    }

    /**
     * The getters below are how the presenter reaches the host and its views; the view ones return
     * null once onDestroyView has released them.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments the presenter adds are owned by this fragment
        // rather than by the activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
