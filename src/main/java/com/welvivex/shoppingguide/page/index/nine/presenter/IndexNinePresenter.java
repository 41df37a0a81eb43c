/*
 * Loads `nine` and fills the 9.9 page. The gathers from `navigation` go into a one-row grid whose
 * items open NineGatherGoodsListActivity. The `tabs` become one IndexNineNewListFragment per
 * category, built only once. A pull-to-refresh reloads the shown tab, or the whole page while
 * there are no tabs. jumpTo selects a tab by its cid, holding the request until the tabs exist.
 */
package com.welvivex.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivex.shoppingguide.page.index.nine.IndexNineNewListFragment;
import com.welvivex.shoppingguide.page.index.nine.IndexNineView;
import com.welvivex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.welvivex.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 page: the gathers from `nine` in the navigation list, and one tab per category with
 * goods at 9.9 or less.
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * The three lists are filled together, so one index gives a tab's page, title and cid.
     */
    private final List<IndexNineNewListFragment> pages = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private final List<String> tabTags = new ArrayList<>();
    /**
     * A cid asked for before the tabs existed; showTabs applies it and jumpTo clears it.
     */
    private String pendingJump;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /** 70002 the first load, 70001 a reload. */
    public void loadData(int type) {
        // A reload keeps the page on screen without the loading layout; the swipe layout shows its
        // progress.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        // A retry from the error button counts as a first load and shows the loading layout.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        ApiClient.get(view.getHostActivity(), "nine", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Ends a pull-to-refresh on success too, not only on failure.
                view.getSwipeLayout().setRefreshing(false);
                JSONObject nine = (JSONObject) data;
                // The gathers are rebuilt on every success, while showTabs builds the tabs only
                // the first time.
                showGathers(nine.optJSONArray("navigation"));
                showTabs(nine.optJSONArray("tabs"));
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    private void showGathers(final JSONArray gathers) {
        RecyclerView navigation = view.getNavigationRecycler();
        // One column per gather, all in one row: 4 gathers give 4 columns. The minimum of 1 keeps
        // an empty list from giving 0 spans.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), Math.max(1, gathers.length())));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                // 48 dp in pixels, from the display density: 96 px at density 2.
                item.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
                item.setTextColor(0xFF333333);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The holder's view is the TextView made above, so the cast holds.
                final JSONObject gather = gathers.optJSONObject(position);
                ((TextView) holder.itemView).setText(gather.optString("title"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        intent.putExtra("intent_title", gather.optString("title"));
                        // The gather's tag and title go to the list activity as `intent_tag` and
                        // `intent_title`.
                        intent.putExtra("intent_tag", gather.optString("tag"));
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return gathers.length();
            }
        });
    }

    private void showTabs(JSONArray tabs) {
        // Tabs are built once; later loads do not change the pager even if the tabs differ.
        if (view.getViewPager().getAdapter() != null) {
            return;
        }
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            tabTitles.add(tab.optString("title"));
            // The cid is stored as a string to match the tags jumpTo gets, and read as an int for
            // the page.
            tabTags.add(tab.optString("cid"));
            pages.add(IndexNineNewListFragment.newInstance(tab.optInt("cid")));
        }
        view.getViewPager().setAdapter(new FragmentListPagerAdapter<>(view.getHostFragmentManager(), pages, tabTitles));
        view.getTabLayout().setViewPager(view.getViewPager());
        // A jump held while the tabs were loading is applied now. jumpTo("7") before the load,
        // with tabs of cid 3 and 7, selects page 1.
        if (pendingJump != null) {
            jumpTo(pendingJump);
        }
    }

    /** Loads the shown tab's goods again, or the page when it has no tabs yet. */
    public void refresh() {
        // No pages yet means the page itself never loaded, so it is loaded again as a reload.
        if (pages.isEmpty()) {
            loadData(70001);
        } else {
            // The pager's current index is also the index of its page in the list.
            pages.get(view.getViewPager().getCurrentItem()).refresh();
        }
    }

    /** Selects the tab of that category; before the tabs are there, once they are. */
    public void jumpTo(String tag) {
        // Held only while there are no tabs; once they exist, a cid with no tab is dropped and
        // selects nothing.
        pendingJump = tabTags.isEmpty() ? tag : null;
        int index = tabTags.indexOf(tag);
        if (index >= 0) {
            view.getViewPager().setCurrentItem(index, false);
        }
    }
}
