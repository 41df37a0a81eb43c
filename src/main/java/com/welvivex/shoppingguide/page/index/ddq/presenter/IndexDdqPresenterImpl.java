/*
 * Fetches `ddq/rounds` and turns the answer into one pager page per round, with the indicator
 * bound to the same pager. The loading layout shows for as long as the request runs. On success
 * the pager opens on the running round. On failure the error layout shows, and its button calls
 * loadRounds again.
 */
package com.welvivex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.welvivex.shoppingguide.model.RushBuyRoundBean;
import com.welvivex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.welvivex.shoppingguide.page.index.ddq.IndexDdqView;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's rounds: one page per round, the running round selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        // Each call, retries included, starts from the loading state and hides any earlier error.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The listener is set again on every call and replaces the earlier one, so a tap runs only
        // one retry.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
        ApiClient.get(view.getHostActivity(), "ddq/rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                view.getLoadingLayout().setVisibility(View.GONE);
                JSONArray array = (JSONArray) data;
                final List<RushBuyRoundBean> rounds = new ArrayList<>();
                int running = 0;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    RushBuyRoundBean round = new RushBuyRoundBean();
                    round.setRound(json.optString("round"));
                    round.setRound_show(json.optString("round_show"));
                    round.setStatus(json.optInt("status"));
                    // If more than one round is running, the last one wins. With running rounds at
                    // indices 1 and 3, page 3 is chosen; with none, page 0 stays chosen.
                    if (round.getStatus() == RushBuyRoundBean.STATUS_RUNNING) {
                        running = i;
                    }
                    rounds.add(round);
                }
                // Every success installs a new adapter, so a retry rebuilds all pages from the
                // fresh list.
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }
                });
                // Set after the adapter, because the pager has no pages to select before that;
                // false skips the scroll animation.
                view.getViewPager().setCurrentItem(running, false);
                // The indicator gets the same list and pager, so its entries line up with the page
                // indices.
                view.getIndicatorView().setRounds(rounds, view.getViewPager());
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
