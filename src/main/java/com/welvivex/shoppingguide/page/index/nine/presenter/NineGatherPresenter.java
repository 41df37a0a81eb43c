/*
 * Builds a goods request from either a given path or the price cap in the hosting activity's
 * intent_tag extra, and hands the view's list, pull-to-refresh, state and floating views to one
 * GoodsListLoader. initData() must run before loadData() or updatePosition(), because both of them
 * use the loader it creates.
 */
package com.welvivex.shoppingguide.page.index.nine.presenter;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;

import com.welvivex.shoppingguide.page.index.nine.NineGatherView;
import com.welvivex.shoppingguide.util.recycler.GoodsListLoader;

/**
 * A list of goods under a price cap: a gather's (its intent_tag is the cap) or a 9.9 tab's.
 */
public class NineGatherPresenter implements GatherPresenterContract {
    private final NineGatherView view;
    private final String path;
    /**
     * Created in initData() and null until then.
     */
    private GoodsListLoader loader;

    /** The goods under the price cap in the activity's intent_tag. */
    public NineGatherPresenter(NineGatherView view) {
        this(view, null);
    }

    /** path: the goods request, such as "goods?cid=2&max_price=9.9". */
    public NineGatherPresenter(NineGatherView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void initData() {
        // A given path wins; otherwise intent_tag is encoded into the query, so a tag of 9.9
        // yields goods?max_price=9.9.
        String request = path != null ? path
                : "goods?max_price=" + Uri.encode(view.getActivity().getIntent().getStringExtra("intent_tag"));
        // The list needs its layout manager before any rows can be laid out.
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        loader = new GoodsListLoader(view.getRecyclerView(), request)
                .setSwipeLayout(view.getSwipeLayout())
                .setStateViews(view.getLoadingLayout(), view.getErrorLayout())
                .setFloatViews(view.getFloatLayout(), view.getFloatNumLayout(), view.getToTopLayout());
    }

    @Override
    public void loadData(int type) {
        // The type argument is ignored, so every call asks the loader for the first page.
        loader.loadFirstPage();
    }

    @Override
    public void updatePosition(int position) {
        loader.showPosition(position);
    }
}
