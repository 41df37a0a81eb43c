/*
 * Shows the user's favourites list on the home screen. It inflates the layout, binds the views and
 * hands them through the CollectView getters to a CollectPresenterImpl, which does the loading and
 * display work. initPresenter must create the presenter before initView runs, because initView
 * calls presenter.init and then loadData(70002). Later visibility changes and pull-to-refresh call
 * loadData(70001). The first time the fragment becomes visible after setup, it opens the login
 * screen if the user is not logged in, and it checks only that once.
 */
package com.welvivex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.favorite.CollectView;
import com.welvivex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.welvivex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.welvivex.shoppingguide.page.personal.login.UserLoginActivity;
import com.welvivex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welvivex.shoppingguide.util.display.DisplayUtil;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页-收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener,
        CollectView {

    /**
     * Views filled in by IndexCollectFragment$$ViewBinder when onCreateView binds them. They are
     * package-private so the binder can assign them directly, and they are null before binding and
     * after onDestroyView.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout      linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout      linear_collect_manage;   //管理
    @Bind(R.id.tv_goods_list_title)
    TextView          tvGoodsListTitle;        //标题
    @Bind(R.id.tv_collect_manage)
    TextView          tv_collect_manage;       //管理
    @Bind(R.id.linear_invalid_base)
    LinearLayout      linear_invalid_base;     //失效
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout      linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox          checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView          tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView          tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView          tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView          tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout      linear_all_base;         //全部
    @Bind(R.id.linear_all_cbx)
    LinearLayout      linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox          checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView          tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView          tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView          tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView          tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout      linear_collect_delete;   //删除
    @Bind(R.id.swipe_target)
    RecyclerView      recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout    relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout      linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView          tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView          tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout      linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout      linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView          tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button            btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout      linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView          tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login; //未登录

    @Bind(R.id.btn_to_login)
    TextView btn_to_login; //登录

    /**
     * The "Title" default is replaced by an empty string in initView before it is shown.
     */
    private String title = "Title";

    protected CompositeDisposable disposables;
    /**
     * Created in initPresenter and used by initView, onVisible and onRefresh, which all assume it
     * is already set.
     */
    private           CollectPresenter           presenter;

    /**
     * Makes checkLogin act at most once per fragment instance. Both branches of the first check
     * set it to true, whether or not the user was logged in.
     */
    private boolean  loginPrompted = false; // 是否已经提示用户登录

    /**
     * Stores the tag in the arguments bundle under the key "tag". Using this factory attaches the
     * arguments before the fragment is added, and the platform keeps arguments across fragment
     * recreation.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Header container that receives the status bar inset in initLayout.
     */
    private LinearLayout topBase;

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the base class field rootView. attachToRoot is false because the fragment's
        // container adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        disposables = new CompositeDisposable();

        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // The top padding equals whatever height DisplayUtil reports for the status bar, so the
        // header content starts below it. For example, a reported 72 gives padding 72 at the top
        // and 0 on the other three sides.
        int topPadding = DisplayUtil.getStatusBarHeight() ;
        topBase.setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected void initView() {
        // isPrepared is set first. onVisible and lazyLoad both check it, so they do nothing until
        // this method has run.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);

        title = "";
        tvGoodsListTitle.setText(title);
        // init runs before the first load. The code 70002 is passed only here, while every later
        // reload in this class passes 70001.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Before initView sets isPrepared, visibility changes do nothing. After that, each time
        // the fragment becomes visible it reloads the list, runs the login check and records a
        // page view.
        if (isPrepared) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin(); // 检测用户登录状态
            AnalyticsUtil.recordPageView(getContext(), "");
        }
    }

    private void checkLogin() {
        if (loginPrompted) { // 已经提示登录过，不再提示
            return;
        }
        if (!LoginStateUtil.isLoggedIn(getContext())) { // 未登录时打开登录页
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            // Starts the login screen through the host activity, so this assumes the fragment is
            // still attached.
            getActivity().startActivity(intent);
            loginPrompted = true;
        }else {
            loginPrompted = true;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // Only the first call after setup does anything, and it only clears isFirstLoad. Calls
        // made before isPrepared is set, and every later call, fall through.
        if (isFirstLoad && isPrepared) {
            try {
                isFirstLoad = false;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only after the superclass has built the view. The @Bind fields are
        // therefore null until ButterKnife.bind returns, and any code that touches them must run
        // after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the binder's unbind. After this, the view getters the
        // presenter uses return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // In this class, initView registers this listener only on btn_to_login and
        // tvNetErrorGoNetSetting. Those two ids are handled, and any other id reaches default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            case R.id.tv_net_error_go_net_setting:
                NetSettingNavigator.openNetSetting(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Passes through getActivity, which returns null while the fragment is detached.
     */
    @Override
    public Activity hostActivity() {
        return getActivity();
    }

    /**
     * The getters from here down hand the presenter the bound views it drives. Each one returns
     * null outside the window between onCreateView and onDestroyView.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * Called by mSwipeToLoadLayout on pull-down, since initView registers this fragment as its
     * listener. It reloads with the same code as onVisible.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * Exposes the not-logged-in panel to the presenter. Clicks on its login button are handled
     * here in onClick, not by the presenter.
     */
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }
}
