/*
 * initList builds the adapter and a GoodsListLoader on `ddq/goods` for the round. The loader's
 * parse turns each answer into a DdqNewDataBean, sets the adapter's started flag and returns the
 * goods. onLoaded shows the empty layout when no goods came. loadGoods and setCurrentPosition pass
 * through to the loader, so initList must run first.
 */
package com.welvivex.shoppingguide.page.index.ddq.presenter;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.welvivex.shoppingguide.page.index.ddq.adapter.IndexDdqListAdapter;
import com.welvivex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.welvivex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welvivex.shoppingguide.util.recycler.GoodsListLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A round's goods from `ddq/goods`, with whether the round has started.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private IndexDdqListAdapter adapter;
    private GoodsListLoader loader;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new IndexDdqListAdapter(view.getHostActivity());
        // The round is read once here and encoded, so the path stays fixed for this presenter.
        String path = "ddq/goods?round=" + Uri.encode(view.getRoundBean().getRound());
        loader = new GoodsListLoader(view.getRecyclerView(), path, adapter) {
            @Override
            protected List<? extends GoodsBean> parse(JSONObject data) {
                DdqNewDataBean bean = new DdqNewDataBean();
                bean.setCurrent_round(data.optString("current_round"));
                bean.setIs_started(data.optInt("is_started"));
                List<DdqNewListBean> list = new ArrayList<>();
                JSONArray array = data.optJSONArray("list");
                // A missing list parses to no goods, which gives the adapter's one empty row.
                for (int i = 0; array != null && i < array.length(); i++) {
                    DdqNewListBean goods = new DdqNewListBean();
                    // DdqNewListBean fills itself through GoodsBean.read.
                    goods.read(array.optJSONObject(i));
                    list.add(goods);
                }
                bean.setList(list);
                // Only an is_started of exactly 1 counts as started; 0 or a missing key leaves it
                // false.
                adapter.setStarted(bean.getIs_started() == 1);
                return bean.getList();
            }
        };
        loader.setSwipeLayout(view.getSwipeLayout())
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout())
                .setFloatViews(view.getFloatButtonLayout(), view.getFloatBtnNumLayout(), view.getFloatToTopLayout())
                .setOnLoaded(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout empty = view.getEmptyLayout();
                        if (empty != null) { // null once the pager has let the page's views go
                            empty.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    @Override
    public void loadGoods(int type) {
        // The type is not used: a first load and a refresh both reload the first page.
        loader.loadFirstPage();
    }

    @Override
    public void setCurrentPosition(int position) {
        // Before initList the loader is null, and the call does nothing.
        if (loader != null) {
            loader.showPosition(position);
        }
    }
}
