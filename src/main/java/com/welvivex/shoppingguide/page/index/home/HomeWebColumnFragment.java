/*
 * Shows one home column as a web page in an ExtendedWebView inside a pull-to-refresh layout, with
 * loading and network-error views. newInstance stores the column's parameter under
 * PAGE_STR_PARAM1, and initView reads it back and lets a HomeWebColumnPresenter set up the web
 * view. lazyLoad starts the page load the first time the fragment is both prepared and visible.
 * The presenter reaches the views and the parameter through the HomeWebColumnView getters, and
 * pulling to refresh loads the page again.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.welvivex.shoppingguide.page.index.home.presenter.WebColumnPresenterContract;
import com.welvivex.shoppingguide.page.index.home.view.ExtendedWebView;
import com.welvivex.shoppingguide.ui.fragment.base.BaseFragment;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebColumnView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private WebColumnPresenterContract presenter;
    String pageParam;

    /**
     * The "" + prefix turns a null name or parameter into the string "null" rather than storing
     * null.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + pageParam);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * It needs the bound error text view, so initView calls it last.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    /**
     * 当前Fragment展示的时候，执行数据加载
     */
    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            // Exceptions from the static getters or from setVisibility are ignored, so the load
            // check below still runs.
            try {
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {

            }
            if (!isDataLoaded) {
                presenter.loadPage();
                isDataLoaded = true;
            }
        }
    }

    /**
     * Set once the first loadPage is requested and never reset in this class.
     */
    private boolean isDataLoaded = false;

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        // A missing arguments Bundle throws here and is ignored, leaving pageParam null.
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        }catch(Exception ex){}

        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();

        // INVISIBLE hides the back arrow but keeps its space in the layout, unlike GONE.
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        lazyLoad();
        setNetSettingListener();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onRefresh() {
        presenter.loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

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
        ButterKnife.unbind(this);
    }


}
