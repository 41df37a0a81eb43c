/*
 * init creates the adapter and wires every click. loadData checks the login and asks
 * `collect/list`, and deleteSelected asks `collect/delete`. Both answers go through request to
 * show, which rebuilds the invalid ids, drops selections of goods no longer listed and replaces
 * the rows and counts. showSelection then syncs the header checkboxes.
 */
package com.welvivex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.page.favorite.CollectView;
import com.welvivex.shoppingguide.page.favorite.adapter.CollectListAdapter;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's favourites from `collect/list`, and manage mode: selecting the invalid
 * ones, all of them or single rows, and deleting the selection through `collect/delete`.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private CollectListAdapter adapter;
    /**
     * Read by the manage toggle, and setManageMode keeps it equal to the adapter's copy.
     */
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.hostActivity();
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity()));
        // A row's checkbox tap runs this, so the header checkboxes follow single-row changes too.
        adapter = new CollectListAdapter(activity().getString(R.string.collect_invalid_mark), new Runnable() {
            @Override
            public void run() {
                showSelection();
            }
        });
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Runs only after the adapter exists, since it calls into it; the page starts with the
        // manage bars hidden.
        setManageMode(false);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        // performClick toggles the checkbox and then runs its listener, so a tap on the row acts
        // like a tap on the box.
        forwardClick(view.getLinearInvalidCbx(), view.getCheckboxCollectInvalid());
        forwardClick(view.getLinearAllCbx(), view.getCheckboxCollectAll());
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking deselects only the invalid goods; other selected rows stay selected.
                adapter.select(adapter.getInvalidIds(), view.getCheckboxCollectInvalid().isChecked());
                showSelection();
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every current row's id, so with three rows and one selected, checking selects
                // all three.
                List<Integer> ids = new ArrayList<>();
                for (GoodsBean goods : adapter.getItems()) {
                    ids.add(goods.getId());
                }
                adapter.select(ids, view.getCheckboxCollectAll().isChecked());
                showSelection();
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70002, so an empty list gets the loading layout again.
                loadData(70002);
            }
        });
    }

    private static void forwardClick(View from, final CheckBox to) {
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                to.performClick();
            }
        });
    }

    private void setManageMode(boolean manage) {
        manageMode = manage;
        view.getTvCollectManage().setText(manage ? R.string.collect_done : R.string.collect_manage);
        int bar = manage ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(bar);
        view.getLinearAllBase().setVisibility(bar);
        view.getLinearCollectDelete().setVisibility(bar);
        adapter.setManageMode(manage);
    }

    @Override
    public void loadData(int type) {
        boolean loggedIn = LoginStateUtil.isLoggedIn(activity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // When signed out, the refresh spinner is stopped and no request is made.
        if (!loggedIn) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // The loading layout covers only a first load with no rows; 70001 leaves the rows in view.
        if (type == 70002 && adapter.getItems().isEmpty()) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The token is encoded so characters such as & or = can't break the query.
        request("collect/list?token=" + Uri.encode(LoginStateUtil.getToken(activity())));
    }

    private void deleteSelected() {
        if (adapter.getSelectedIds().isEmpty()) {
            Toast.makeText(activity(), R.string.collect_nothing_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids are joined with commas in selection order, so {12, 7} gives ids=12,7.
        request("collect/delete?token=" + Uri.encode(LoginStateUtil.getToken(activity()))
                + "&ids=" + TextUtils.join(",", adapter.getSelectedIds()));
    }

    private void request(String path) {
        // The same callbacks serve both list and delete, so a delete's answer is read as a new
        // list.
        ApiClient.get(activity(), path, new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                show((JSONObject) data);
            }

            @Override
            public void onFailure(String message) {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    private void show(JSONObject data) {
        JSONArray array = data.optJSONArray("list");
        List<Integer> ids = new ArrayList<>();
        // Rebuilt from nothing on each answer, so goods that are no longer invalid lose their
        // mark.
        adapter.getInvalidIds().clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            ids.add(item.optInt("id"));
            if (item.optInt("invalid") == 1) {
                adapter.getInvalidIds().add(item.optInt("id"));
            }
        }
        // Keeps only selections that are still listed: if an answer no longer lists 12 and 7, they
        // leave the selection, while the other selected ids survive a refresh.
        adapter.getSelectedIds().retainAll(ids);
        // Set after the id sets change, so the rebinding reads the current marks and selection.
        adapter.setItems(GoodsBean.listFromJson(array));
        // The counts come from the answer's invalid and all fields, not from the rows.
        view.getTvCollectInvalidNum().setText(String.valueOf(data.optInt("invalid")));
        view.getTvCollectAllNum().setText(String.valueOf(data.optInt("all")));
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        showSelection();
    }

    /** The invalid and all checkboxes follow the rows' selection. */
    private void showSelection() {
        int selected = adapter.getSelectedIds().size();
        // Checked only when some rows are selected and the selection's size equals the row count,
        // so with no rows it stays unchecked.
        view.getCheckboxCollectAll().setChecked(selected > 0 && selected == adapter.getItems().size());
        // With invalid {3, 5} and selection {3, 5, 9} this is checked; when there are no invalid
        // goods it never is.
        view.getCheckboxCollectInvalid().setChecked(!adapter.getInvalidIds().isEmpty()
                && adapter.getSelectedIds().containsAll(adapter.getInvalidIds()));
    }
}
