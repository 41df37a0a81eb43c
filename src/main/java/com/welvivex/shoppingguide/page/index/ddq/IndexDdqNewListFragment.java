/*
 * Shows the goods list for one round. newInstance stores the round bean and page index in the
 * arguments, and initLayout reads them back. initView sets up the recycler, marks the page
 * prepared, calls lazyLoad, and then attaches the refresh, network-setting and touch listeners.
 * lazyLoad and onRefresh hand the work to IndexDdqListPresenterImpl, which sees this fragment
 * through IndexDdqListView. The float-button, coordinator and app bar views, and the app bar
 * offset used during drags, come from IndexDdqNewFragment's static fields, so they are usable only
 * while that fragment's view exists.
 */
package com.welvivex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.model.RushBuyRoundBean;
import com.welvivex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.welvivex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.welvivex.shoppingguide.ui.fragment.base.BaseFragment;
import com.welvivex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.welvivex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 首页抢购商品列表
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        IndexDdqListView {

    /**
     * SwipeToLoadLayout treats the child with id swipe_target as its scroll target, so the goods
     * recycler must keep this id.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//首页商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //错误界面控件
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private IndexDdqListPresenter indexDdqListPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * Static and shared by every page: 0 after any page's onResume and 1 after any page's onPause,
     * so it reflects whichever page changed last.
     */
    public static int resumeState = 0;
    /**
     * Starts as an empty bean and is replaced in initLayout by the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move's delta.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    public IndexDdqNewListFragment() {
    }

    /**
     * pageIndex is boxed to an Integer by putSerializable. Reading it back with getInt still works
     * because Bundle.getInt returns any stored Integer.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment indexDdqListFragment = new IndexDdqNewListFragment();
        indexDdqListFragment.setArguments(args);
        return indexDdqListFragment;
    }

    private int loadCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view the base class returned. They are unbound again
        // in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override//设置布局
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires the arguments set by newInstance. If the fragment is built without them,
        // getArguments() is null and this line throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");//取得当前页面角标

    }

    @Override
    protected void initView() {//设置列表配置
        // Fixed size lets the recycler skip re-measuring itself when adapter contents change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST, 15));//item样式

        // lazyLoad runs before the refresh and touch listeners are attached. A page that is
        // already visible starts loading as soon as its list is configured.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });

        // Tracks finger movement between events. Example: ACTION_DOWN at Y=500, then ACTION_MOVE
        // at Y=520, gives distanceY=20, meaning the finger is moving down. If the parent's
        // scrollOffset is -120, the app bar is partly collapsed, so it is expanded with animation
        // and pull-to-refresh is disabled; the drag then opens the header instead of refreshing.
        // If scrollOffset is 0, refresh is re-enabled. Upward moves leave the refresh setting as
        // the last downward move left it. Returning false lets the layout handle the event as
        // usual.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int X = (int) event.getRawX();
                int Y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = X;
                        lastTouchY = Y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int distanceX = X - lastTouchX;
                        int distanceY = Y - lastTouchY;
                        lastTouchX = X;
                        lastTouchY = Y;
                        // 手指下滑时，若顶部栏未完全展开，则先展开顶部栏并禁止下拉刷新
                        if (distanceY > 0) {
                            if(IndexDdqNewFragment.scrollOffset < 0) {
                                // Uses the parent's public static app bar, which is null while the
                                // parent fragment's view is destroyed.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            }else{
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + distanceY);
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFragmentVisible) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");//取得当前页面角标
            }
            // The "" + prefix turns a null round_show into the string "null" rather than passing
            // null.
            AnalyticsUtil.recordPageView(getContext(), "" + roundShow);
            // The event number is one-based, so the first page logs "1".
            AnalyticsUtil.recordEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFragmentVisible) {
            if (roundBean.getRound_show() != null) {

            }
        }
    }

    @Override//加载数据
    protected void lazyLoad() {
        // Loading only proceeds when the page is both visible and prepared.
        if (isFragmentVisible && isPrepared) {
            // Position 1 is the default for a first load. When the list already has an adapter, it
            // is replaced by the last visible item; for example, scrolled so item 23 is the last
            // one shown, the presenter gets 23.
            indexDdqListPresenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // A null mActivity means the page is detached, so the first load is skipped.
                if (mActivity != null) {
                    indexDdqListPresenter.initList();
                    // The first load passes 70004, while pull-to-refresh in onRefresh passes
                    // 70001.
                    indexDdqListPresenter.loadGoods(70004);
                }
            } else {
                indexDdqListPresenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        indexDdqListPresenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override//监听列表数据点击事件
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getEmptyText() {
        // The three status-text getters return null, so the presenter gets no custom empty, error
        // or loading text from this page.
        return null;
    }

    @Override
    public String getErrorText() {
        return null;
    }

    @Override
    public String getLoadingText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Delegates to the parent fragment's static getter, which returns null once the parent's
        // view is destroyed.
        return IndexDdqNewFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the goods with request code 70001.
        indexDdqListPresenter.loadGoods(70001);
    }
}
