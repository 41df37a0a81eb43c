/*
 * Each loader owns one RecyclerView and its adapter. Requests go through ApiClient.get with page
 * and size appended, and their answers arrive on the main thread, where page 1 replaces the
 * adapter's items and later pages extend them. A request number lets only the newest request
 * count, and release makes every later answer be ignored. Scrolling drives both the next-page
 * request, three rows before the end, and the float buttons' position text. The float base's tag
 * records which loader owns the shared buttons. Call the setters before loadFirstPage, so that the
 * views exist when the first answer lands.
 */
package com.welvivex.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads a paged goods list ({list, total}) from the back end into a RecyclerView: the first page
 * (again on refresh), the next page when the list reaches its end, the loading and error layouts
 * (whose reload button asks again) and the float buttons, which show the last visible position
 * over the total and take the list back to its top. The lists of a page may share one set of float
 * buttons: they belong to the list set up, shown (showPosition) or scrolled last.
 */
public class GoodsListLoader {
    /**
     * Sent as size on every request.
     */
    public static final int PAGE_SIZE = 20;
    private final RecyclerView recyclerView;
    private final GoodsListAdapter adapter;
    private String path;
    private SwipeToLoadLayout swipeLayout;
    private View loadingLayout;
    private View errorLayout;
    private View floatBase;
    private View floatNumBase;
    private View toTop;
    /**
     * There is one listener per loader, and it is put on toTop whenever this loader claims the
     * buttons, so the button always scrolls the list that owns it. Scrolling to 0 then hides the
     * float base.
     */
    private final View.OnClickListener toTopClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            showFloat(false);
        }
    };
    /**
     * The last page that loaded successfully; the next page asked for is page + 1.
     */
    private int page;
    /**
     * The reply's total or, when a reply has none, the size of that reply. A later page without a
     * total therefore makes total equal that page's size, and paging stops.
     */
    private int total;
    /**
     * Each request raises this and remembers the new value. An answer counts only while the two
     * still match, so a refresh started while page 3 loads makes page 3's answer be dropped.
     */
    private int generation;
    /**
     * Set for every request and cleared only by a handled answer. It keeps onListScrolled from
     * asking for the next page twice.
     */
    private boolean loading;
    /**
     * Never set back to false: once released, a loader ignores every answer.
     */
    private boolean released;
    private Runnable onLoaded;

    /** path: the request without page and size, such as "goods?cid=1&sort=0" or "goods/pick". */
    public GoodsListLoader(RecyclerView recyclerView, String path) {
        this(recyclerView, path, new GoodsListAdapter());
    }

    public GoodsListLoader(RecyclerView recyclerView, String path, GoodsListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.path = path;
        recyclerView.setAdapter(adapter);
        // onScrolled also fires with 0,0 after a layout change, such as new items. moved is then
        // false, so only the buttons' owner updates their text.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onListScrolled(dx != 0 || dy != 0);
            }
        });
    }

    public GoodsListLoader setSwipeLayout(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        return this;
    }

    /** Either view may be null. The error layout's btn_net_error_reload loads the first page again. */
    public GoodsListLoader setStateViews(View loadingLayout, View errorLayout) {
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        if (errorLayout != null) {
            // The error layout must contain btn_net_error_reload; otherwise findViewById gives
            // null and this call throws.
            errorLayout.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFirstPage();
                }
            });
        }
        return this;
    }

    /** floatNumBase holds tv_float_btn_num_current and tv_float_btn_num_total. */
    public GoodsListLoader setFloatViews(View floatBase, View floatNumBase, View toTop) {
        this.floatBase = floatBase;
        this.floatNumBase = floatNumBase;
        this.toTop = toTop;
        // Claims at once, so the last loader set up owns the shared buttons until another one
        // claims them.
        claimFloatViews();
        return this;
    }

    /** Points the float buttons at this list and shows or hides them for its offset. */
    private void claimFloatViews() {
        if (toTop != null) {
            toTop.setOnClickListener(toTopClick);
        }
        if (floatBase != null) {
            floatBase.setTag(this);
        }
        // A list scrolled away from its top shows the buttons; one at offset 0 hides them.
        showFloat(recyclerView.computeVerticalScrollOffset() > 0);
    }

    /** Runs after each first page has loaded. */
    public GoodsListLoader setOnLoaded(Runnable onLoaded) {
        this.onLoaded = onLoaded;
        return this;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTotal() {
        return total;
    }

    /** Drops the pending work: answers still on their way are ignored. */
    public void release() {
        released = true;
    }

    public void loadFirstPage() {
        // The loading layout shows only while nothing is listed. A refresh over goods already
        // shown leaves it hidden.
        if (loadingLayout != null && adapter.getItems().isEmpty()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        load(1);
    }

    private void load(final int pageToLoad) {
        loading = true;
        // Raising the number here makes the answers of all earlier requests stale.
        final int request = ++generation;
        // The query joins with '&' when the path already has one. At page 2, "goods?cid=1" becomes
        // "goods?cid=1&page=2&size=20" and "goods/pick" becomes "goods/pick?page=2&size=20".
        ApiClient.get(recyclerView.getContext(), path + (path.contains("?") ? "&" : "?") + "page=" + pageToLoad + "&size=" + PAGE_SIZE, new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (released || request != generation) {
                    return;
                }
                // Expects the reply's data to be a JSON object holding list and, optionally,
                // total.
                JSONObject json = (JSONObject) data;
                List<? extends GoodsBean> list = parse(json);
                // A reply of 20 goods with total 45 keeps paging until 45 are listed. A reply of
                // 20 goods without a total sets total to 20, so no second page is asked for.
                total = json.has("total") ? json.optInt("total") : list.size();
                page = pageToLoad;
                if (pageToLoad == 1) {
                    adapter.setItems(list);
                } else {
                    adapter.addItems(list);
                }
                // finish runs before onLoaded, so the callback already sees the state views
                // hidden.
                finish(false);
                if (pageToLoad == 1 && onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!released && request == generation) {
                    // Only a failed first page shows the error layout. A failed later page just
                    // clears loading, so the next scroll asks for the same page again.
                    finish(pageToLoad == 1);
                }
            }
        });
    }

    /** The goods of a reply; a reply without a total is one whole page. */
    protected List<? extends GoodsBean> parse(JSONObject data) {
        // Subclasses can override this to read other reply shapes. When the reply has no list
        // array, listFromJson gets null.
        return GoodsBean.listFromJson(data.optJSONArray("list"));
    }

    private void finish(boolean failedFirstPage) {
        loading = false;
        if (swipeLayout != null) {
            // Ends the pull-to-refresh indicator, whether the answer came from a refresh, from
            // paging or from a failure.
            swipeLayout.setRefreshing(false);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(failedFirstPage ? View.VISIBLE : View.GONE);
        }
    }

    /** moved: the list moved, so it is the one on screen; else only the float buttons' owner shows it. */
    private void onListScrolled(boolean moved) {
        int last = lastVisiblePosition();
        // Without a float base there is nothing shared, so every scroll updates the text.
        if (moved || floatBase == null || floatBase.getTag() == this) {
            // last + 1 turns a 0-based position into a count: with row 19 as the last visible one
            // the text shows 20, and with nothing visible (-1) it shows 0.
            showPosition(last + 1);
        }
        int count = adapter.getItems().size();
        // Asks for the next page when the last visible row is within three of the end. With 20
        // goods and a total of 45, seeing row 17 loads page 2. Once count reaches total, and with
        // a total of 0, nothing more is asked for.
        if (!loading && count < total && last >= count - 3) {
            load(page + 1);
        }
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Each span reports its own last visible row; the largest of them is the list's last.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other layout manager gives -1, so showPosition shows 0.
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : -1;
    }

    /** Shows the position over the total in the float buttons, which now act on this list. */
    public void showPosition(int position) {
        // Claiming also resets the float base's visibility from this list's scroll offset.
        claimFloatViews();
        // floatNumBase must contain both text views, or findViewById gives null and setText
        // throws.
        if (floatNumBase != null) {
            ((TextView) floatNumBase.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
            ((TextView) floatNumBase.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        }
    }

    private void showFloat(boolean show) {
        if (floatBase != null) {
            floatBase.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
