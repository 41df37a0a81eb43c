/*
 * Shows the home pick tab: a two-column staggered list inside a pull-to-refresh layout, with
 * network-error views and two title tabs. Page name, id, index and a stat source arrive in the
 * Bundle built by newInstance. They are read back in initView, or later in onVisible if pageId is
 * still null. Loading, position updates and push jumps go to a HomePickPresenter, which reaches
 * this fragment's views, and views from IndexHomeNewFragment's static getters, through the
 * HomePickView methods. lazyLoad works only after initView sets isPrepared and the fragment is
 * visible: the first call loads data and later ones only report the last visible position.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.aindex.IndexActivity;
import com.welvivex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.welvivex.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.welvivex.shoppingguide.ui.fragment.base.BaseFragment;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;
import com.welvivex.shoppingguide.util.analytics.event.core.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {
    /**
     * Created in initPresenter and released in onDestroy. Every data load, push jump and position
     * update goes through it.
     */
    private HomePickPresenter presenter;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Two-column vertical layout built in initView. lazyLoad reads its last visible positions, and
     * the presenter gets it through getLayoutManager.
     */
    private StaggeredGridLayoutManager layoutManager;

    private String pageName;
    private String pageId;
    private int pageIndex;
    /**
     * The empty defaults mean the stat route and tracking calls get a string before the arguments
     * are read.
     */
    private String fromStat = "";
    private String pageStat = "";

    /**
     * The keys must match what initView and onVisible read back: page_name, page_id, page_index
     * and page_from_stat. Passing values through setArguments keeps them when the system recreates
     * the fragment, unlike plain constructor fields.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the click handler on the error view's settings text. It needs the bound view, so
     * initView calls it last.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    /**
     * Handles a relaunch intent, acting only when both the INTENT_FROM_TYPE extra and a serialized
     * IntentDataBean under intentBean are present. The bean's url is stored in the presenter's
     * static pushJumpUrl before handlePushJump runs, and onRefresh later resets it to empty.
     * jumpType is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            HomePickPresenter.pushJumpUrl = jumpValue;
            // present jump
            presenter.handlePushJump(jumpValue);
        }
    }

    /**
     * Reads the arguments, builds the stat route and sets up the list. It then marks the fragment
     * prepared and calls lazyLoad, so data loads at once if the fragment is already visible.
     */
    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // page_index defaults to 1 when absent. The tracked and routed page number is pageIndex +
        // 1, so an index of 0 is reported as "1".
        pageIndex = getArguments().getInt("page_index", 1);
        // fromStat
        fromStat = getArguments().getString("page_from_stat", "");
        pageStat = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");

        // Any exception from tracking is swallowed, so the list setup below still runs.
        try {
            EventTracker.trackEvent(getCurrentActivity().getApplicationContext(), "click",
                    (pageIndex + 1) + "", fromStat, "normal", null);
        } catch (Exception e) {
        }

        // 属性设置
        recyclerNewsArrival.setHasFixedSize(true);
        // The layout has two spans, so findLastVisibleItemPositions in lazyLoad returns one
        // position per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerNewsArrival.setLayoutManager(layoutManager);
        // Adds spacing between cells, passing 8 together with the application context to
        // HomePickSpaceItemDecoration.
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared must be set before lazyLoad, which does nothing while it is false.
        isPrepared = true;
        lazyLoad();
        // The refresh listener and the settings click are attached only after the first load
        // request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class teardown.
        presenter.release();
        super.onDestroy();
    }

    /**
     * Set in lazyLoad. It is only logged in onResume, onPause, onVisible and onInvisible.
     */
    private boolean isOtherBuyTimerStarted = false;

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStarted);

        if (mActivity != null) {
            isShowTop = true;

            // A null pageId means initView has not read the arguments yet, so the same reads
            // happen here to give the tracking below real values.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                // fromStat
                fromStat = getArguments().getString("page_from_stat", "");
                pageStat = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
            }
            // Unlike in initView, this call is not wrapped in try, so an exception here reaches
            // the caller.
            EventTracker.trackEvent(getCurrentActivity().getApplicationContext(), "click",
                    (pageIndex + 1) + "", fromStat, "normal", null);

            AnalyticsUtil.recordPageView(getContext(), pageName);
            // This call sends the raw pageIndex, while the EventTracker calls send pageIndex + 1.
            AnalyticsUtil.recordEvent(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        if (isPrepared && mActivity != null) {
        }
    }

    /**
     * Set to true in lazyLoad and never read in this class.
     */
    private boolean isTimerStarted = false;
    /**
     * Set true in onVisible and lazyLoad and false in onInvisible. It is only read by the log
     * lines.
     */
    private boolean isShowTop = false;

    /**
     * 当前Fragment展示的时候，执行数据加载
     */
    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            // The position is first set to 1. When the list already has an adapter, the else
            // branch replaces it with the real last position.
            presenter.updateVisiblePosition(1);
            isOtherBuyTimerStarted = true;
            isTimerStarted = true;
            isShowTop = true;
            //初始化
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                int[] lastPositions = new int[2];
                // findLastVisibleItemPositions fills one entry per span, so index 1 is the last
                // visible item of the second column. If the columns end at items 9 and 10, the
                // presenter receives 10.
                lastPositions = layoutManager.findLastVisibleItemPositions(lastPositions);
                presenter.updateVisiblePosition(lastPositions[1]);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * The banner background, snap lines, fixation bases and float controls come from
     * IndexHomeNewFragment's static getters, not from this fragment's own layout.
     */
    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getContentView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Reads a static field on IndexHomeNewFragment, so every instance of this fragment sees the
     * same value.
     */
    @Override
    public boolean isCategoryOpened() {
        return IndexHomeNewFragment.categoryOpened;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexHomeNewFragment.getFloatBtnNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getTitleFindLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getTitleFindIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getTitlePickedLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getTitlePickedIndicator() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        IndexHomeNewFragment.refreshPresenter();
        HomePickPresenter.pushJumpUrl = "";
        presenter.loadData();
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshIndexData();
        indexActivity.refreshIndexState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so nothing may touch them until the next
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }

}
