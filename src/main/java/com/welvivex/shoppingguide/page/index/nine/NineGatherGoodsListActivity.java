/*
 * Shows a titled goods list with pull-to-refresh, floating position and back-to-top buttons, and
 * loading and network-error panels. The data work is done by NineGatherPresenter, which reaches
 * every view through the NineGatherView getters at the bottom. The title and tag come from the
 * "intent_title" and "intent_tag" extras of the launching intent. loadData starts the first load
 * only while the list has no adapter, and a pull-to-refresh reloads through the same presenter
 * with a different code.
 */
package com.welvivex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.nine.presenter.GatherPresenterContract;
import com.welvivex.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.welvivex.shoppingguide.ui.activity.base.BaseActivity;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.welvivex.shoppingguide.util.titlebar.TitleBarHelper;

/**
 * 商品列表 Activity
 */

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    // List
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // Float Button
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    // 错误页面
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 加载页面
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;


    /**
     * Typed by the contract interface; the concrete presenter is created in createPresenter.
     */
    private GatherPresenterContract presenter;
    /**
     * The "Title" default is replaced in initViews by the "intent_title" extra, which is null when
     * the extra is missing.
     */
    private String title = "Title";

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingNavigator.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new NineGatherPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void readIntentExtras() {
        // The tag is prefixed with an underscore: an extra of "shoes" gives "_shoes", and a
        // missing extra gives "_null" through string concatenation.
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // The adapter check stops a second first load once the list is filled; initData is called
        // before loadData each time a load starts.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initData();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");// 获取商品标题
        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Routes taps on the back area to onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        // 错误页面 去设置网络
        setupNetErrorClick();

        //状态栏沉浸式
        TitleBarHelper.setupTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                this.finish();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        // The activity is its own host, so the presenter gets this instance as the Activity.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // Sends 70001 instead of the 70002 used by loadData, so the presenter receives a different
        // code for a pull-to-refresh than for the first load.
        presenter.loadData(70001);
    }
}
