/*
 * One tab of the 9.9 page: the goods of one category at 9.9 or less. The path comes from the `cid`
 * argument and goes to a NineGatherPresenter. The first load waits until the tab is both prepared
 * and visible; after that, becoming visible again only updates the float buttons' position.
 * Pull-to-refresh and the float buttons belong to IndexNineNewFragment and are reached through its
 * static members, so every tab shares them.
 */
package com.welvivex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.nine.presenter.GatherPresenterContract;
import com.welvivex.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.welvivex.shoppingguide.ui.fragment.base.BaseFragment;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;

/**
 * A tab of the 9.9 page: that category's goods at 9.9 or less. Pull-to-refresh and the float
 * buttons are the 9.9 page's.
 */
public class IndexNineNewListFragment extends BaseFragment implements NineGatherView {
    private GatherPresenterContract presenter;
    private RecyclerView recyclerGoodsList;

    /**
     * The category id travels in the arguments, so a fragment that is recreated keeps it.
     */
    public static IndexNineNewListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        IndexNineNewListFragment fragment = new IndexNineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list has to use the id `swipe_target`, the id the shared swipe layout works on.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    protected void initView() {
        // Set before lazyLoad, which returns early while this is false.
        isPrepared = true;
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout's network-settings link opens the system settings from the host
                // activity.
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // With cid 5 the path is `goods?max_price=9.9&cid=5`.
        presenter = new NineGatherPresenter(this, "goods?max_price=9.9&cid=" + getArguments().getInt("cid"));
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the views exist and the tab is shown; a tab that is never shown loads
        // nothing.
        if (!isFragmentVisible || !isPrepared) {
            return;
        }
        // No adapter yet means nothing has loaded: the presenter sets up the list first, then runs
        // the first load.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initData();
            presenter.loadData(70002);
        } else {
            // Shows the count up to the last visible card: with item 9 the last visible, the float
            // buttons get 10. The cast needs a LinearLayoutManager or a subclass such as
            // GridLayoutManager.
            presenter.updatePosition(((LinearLayoutManager) recyclerGoodsList.getLayoutManager()).findLastVisibleItemPosition() + 1);
        }
    }

    /** Loads the goods again. */
    public void refresh() {
        // A refresh before the first load has nothing to reload, so it just stops the shared
        // spinner.
        if (recyclerGoodsList != null && recyclerGoodsList.getAdapter() != null) {
            presenter.loadData(70001);
        } else {
            getSwipeLayout().setRefreshing(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // The swipe layout is the parent page's static field, so all tabs share one.
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        return IndexNineNewFragment.getFloatLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        // Looked up inside the shared float layout on every call, so all tabs show their counts in
        // the same views.
        return (TextView) getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getTotalNumText() {
        return (TextView) getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNewFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        // The error, reload and loading views are looked up on each call in this tab's own layout.
        return (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessage() {
        return (TextView) rootView.findViewById(R.id.custom_dialog_progress_message);
    }
}
