/*
 * Shows one category's goods as a two-column grid with pull-to-refresh, a sort bar and a network
 * error panel. newInstance stores the category name, id, tab index and source tag as arguments,
 * and initView and onVisible copy them into fields. Loading is lazy: initView marks the fragment
 * prepared and calls lazyLoad, which acts only when the fragment is also visible, and then either
 * builds the adapter and loads data or restores the scroll position. The presenter does the
 * loading and reaches views through the HomeView getters, several of which return floating
 * controls held statically by IndexHomeNewFragment.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.home.presenter.HomePresenter;
import com.welvivex.shoppingguide.page.index.home.presenter.HomePresenterImpl;
import com.welvivex.shoppingguide.ui.fragment.base.BaseFragment;
import com.welvivex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welvivex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.welvivex.shoppingguide.util.analytics.event.core.EventTracker;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;
import com.welvivex.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements HomeView, OnItemClickListener, OnRefreshListener {
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//刷新加载控件
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;//排序排序切换栏

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误界面
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//跳转到系统设置界面
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载按钮
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;//主内容

    private GridLayoutManager layoutManager;
    private HomePresenter presenter;
    /**
     * Stays empty until the arguments are read; onVisible treats emptiness as the sign that they
     * have not been read yet.
     */
    private String categoryId = "";//当前分类
    private String categoryName = "";//当前分类名称
    /**
     * Tracking reports pageIndex + 1, so index 0 shows as "1"; defaults to 1 when the argument is
     * missing.
     */
    private int pageIndex = 1;//Pager所在位置
    private String fromStat = "";//统计：来自于哪里
    private String analyticsTag = "";//统计标签

    /**
     * The int id is stored as a string through concatenation, so id 12 is read back with getString
     * as "12", while pageIndex stays an int.
     */
    public static HomeCategoryNewFragment newInstance(String title, int id, int pageIndex, String from) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + title);
        args.putString("page_id", "" + id);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", from);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the system network settings from the error panel's text; it is attached after the
     * first lazyLoad call in initView.
     */
    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible) {
            if (isPrepared) {
                // Runs on every visible-and-prepared pass before the branch, so the position is
                // first reset to 1 and then, for an existing list, replaced by the last visible
                // item.
                presenter.updatePosition(1);
                //判断是否Adapter已经加载，如果已经加载，是否恢复列表的位置
                if (recyclerGoodsList.getAdapter() == null) {//获取适配器
                    //初始化适配器
                    presenter.initAdapter();
                    // The adapter and listeners are set up once, before the first loadData,
                    // because a non-null adapter afterwards routes later passes to the restore
                    // branch.
                    presenter.initListener();
                    //显示正在加载界面
                    presenter.loadData(70002);
                } else {
                    // layoutManager is created in initView before isPrepared is set, so it is
                    // non-null here; for example, with items 0 to 9 on screen, 9 is passed.
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Arguments are copied here only while categoryId is still empty, which covers visibility
        // arriving before initView has copied them; once they are filled, they are kept.
        if (TextUtils.isEmpty(categoryId)) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            // The route combines the source tag with the one-based tab number; for example,
            // pageIndex 2 gives "3".
            analyticsTag = EventTracker.buildEventRoute(false, fromStat, "" + (pageIndex + 1));
        }
        // Tracking fires on every onVisible call, not just the first, so switching back to this
        // tab records again.
        EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat,
                "normal", null);
        AnalyticsUtil.recordPageView(getContext(), categoryName);
        // Unlike the event above, this passes the raw pageIndex rather than pageIndex + 1.
        AnalyticsUtil.recordEvent(getContext(), "" + pageIndex, "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstLoad) {}
    }

    //懒加载逻辑 begin

    @Override
    protected void initView() {
        // Non-empty arguments override the field defaults, so a missing or empty id or name leaves
        // the empty string in place.
        String idTemp = getArguments().getString("page_id");//判断ID、Title是否为空
        if (!TextUtils.isEmpty(idTemp)) {
            categoryId = idTemp;
        }
        String nameTemp = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(nameTemp)) {
            categoryName = nameTemp;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        analyticsTag = EventTracker.buildEventRoute(false, fromStat, "" + (pageIndex + 1));
        //初始化RecyclerView
        recyclerGoodsList.setHasFixedSize(true);
        // Built before isPrepared and lazyLoad below, because the restore branch needs it.
        layoutManager = new GridLayoutManager(getActivity(), 2);//设置为两列网格布局
        recyclerGoodsList.setLayoutManager(layoutManager);
        //设置间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID_TWO, 0);
        recyclerGoodsList.addItemDecoration(itemDecoration);
        //初始化刷新加载布局
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // isPrepared must be true before this lazyLoad call or the call does nothing; if the
        // fragment is not yet visible, loading depends on lazyLoad being called again.
        isPrepared = true;
        lazyLoad();//加载首页数据
        setupNetErrorClick();//网络连接错误的点击事件
    }
    //懒加载逻辑 end

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its HomeView and must exist before lazyLoad
        // calls it.
        presenter = new HomePresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //生命周期 begin
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife searches the view returned by the base class for the @Bind ids and fills the
        // fields that initView and the getters use.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed, so the view getters return null
        // until the next bind.
        ButterKnife.unbind(this);
    }
    //生命周期 end

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getAnalyticsTag() {
        return analyticsTag;
    }

    @Override
    public View getSnapTopLine() {
        // The snap lines and floating controls come from static accessors on IndexHomeNewFragment,
        // so every instance of this fragment hands the presenter the same shared views.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with 70001, whereas the first load in
        // lazyLoad uses 70002.
        presenter.loadData(70001);
    }
}
