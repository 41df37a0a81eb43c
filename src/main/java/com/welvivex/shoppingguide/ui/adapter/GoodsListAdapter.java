/*
 * Keeps its own copy of the goods in items: setItems replaces the whole copy and redraws
 * everything, while addItems appends and announces only the new range. Rows are recycled, so
 * onBindViewHolder sets every view of a row, visibility included, on each bind. Subclasses change
 * only stateOf to give rows a label.
 */
package com.welvivex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.welvivex.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of every goods list: picture, title, price, coupon and, where a list has one, a
 * state label.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<GoodsBean> items = new ArrayList<>();

    public void setItems(List<? extends GoodsBean> list) {
        items.clear();
        // The goods are copied into items, so later changes to list do not reach the adapter.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<? extends GoodsBean> list) {
        // The start is taken before appending: with 20 rows and 10 new ones, rows 20 to 29 are
        // announced as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<GoodsBean> getItems() {
        // This is the live list, so a caller who changes it must notify the adapter itself.
        return items;
    }

    /** The row's state label, or null for none. */
    protected String stateOf(GoodsBean goods) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        GoodsBean goods = items.get(position);
        String state = stateOf(goods);
        // Visibility is set on every bind, because a recycled row may still show a label left from
        // other goods.
        holder.state.setVisibility(state == null ? View.GONE : View.VISIBLE);
        holder.state.setText(state);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + NumberUtil.formatDecimal(goods.getPrice()));
        // The coupon shows only when its amount is above zero; its text is set either way but
        // stays gone.
        boolean hasCoupon = NumberUtil.toDouble(goods.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(NumberUtil.formatDecimal(goods.getQuan_price()) + "元券");
        ImageLoaderUtil.loadWithRadius(goods.getPic(), holder.pic, 4.0F);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView state;
        final TextView title;
        final TextView price;
        final TextView coupon;

        Holder(View view) {
            super(view);
            pic = (SuperDraweeView) view.findViewById(R.id.img_goods_pic);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            state = (TextView) view.findViewById(R.id.tv_goods_state);
        }
    }
}
