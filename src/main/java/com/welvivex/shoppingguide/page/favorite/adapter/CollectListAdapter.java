/*
 * Extends GoodsListAdapter with two id sets that CollectPresenterImpl edits directly through the
 * getters. The invalid ids label rows through stateOf, and the selected ids drive each row's
 * checkbox. A row tap changes the selection and runs onSelectionChanged, while bulk changes
 * through select redraw every row.
 */
package com.welvivex.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The favourites: each marked when no longer valid and, in manage mode, with a checkbox that
 * selects it.
 */
public class CollectListAdapter extends GoodsListAdapter {
    private final Set<Integer> invalidIds = new HashSet<>();
    /**
     * Insertion order is kept, so the ids in a delete request follow the order of selection.
     */
    private final Set<Integer> selectedIds = new LinkedHashSet<>();
    private final String invalidMark;
    private final Runnable onSelectionChanged;
    private boolean manageMode;

    public CollectListAdapter(String invalidMark, Runnable onSelectionChanged) {
        this.invalidMark = invalidMark;
        this.onSelectionChanged = onSelectionChanged;
    }

    public Set<Integer> getInvalidIds() {
        // The live set, not a copy; the presenter clears and refills it on each response.
        return invalidIds;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
    }

    /** Selects or deselects those favourites. */
    public void select(Collection<Integer> ids, boolean selected) {
        if (selected) {
            selectedIds.addAll(ids);
        } else {
            selectedIds.removeAll(ids);
        }
        notifyDataSetChanged();
    }

    @Override
    protected String stateOf(GoodsBean goods) {
        return invalidIds.contains(goods.getId()) ? invalidMark : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final int id = getItems().get(position).getId();
        // Each item layout must hold a CheckBox with this id.
        final CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.cb_goods_select);
        check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so leaving manage mode keeps the
        // selection.
        check.setChecked(selectedIds.contains(id));
        // A new listener on each bind, because a recycled row must act on the id it now shows.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check.isChecked()) {
                    selectedIds.add(id);
                } else {
                    // Set.remove takes an Object, so the boxed id is removed by value.
                    selectedIds.remove(id);
                }
                // No redraw here, since the tapped box already shows its state; only the
                // presenter's header boxes need updating.
                onSelectionChanged.run();
            }
        });
    }
}
