/*
 * Shows one fixed-width cell per round in a horizontal list and keeps selected equal to the
 * pager's current page. setRounds copies the rounds, hooks a page listener and selects the current
 * page; select() then redraws every cell and scrolls to the chosen one. Round i stands for page i,
 * so the rounds and the pager's pages have to line up.
 */
package com.welvivex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivex.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rush-buy rounds over their ViewPager: each round's time and state. Tapping a round selects
 * its page; paging moves the selection.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Indexed by a round's status, which must be 0, 1 or 2.
     */
    private static final String[] STATES = {"已开抢", "抢购中", "即将开始"};
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private ViewPager pager;
    private int selected;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                // This is 72 dp in pixels: at density 3 a cell is 216 px wide.
                int width = (int) (72 * getResources().getDisplayMetrics().density);
                item.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
                item.setGravity(Gravity.CENTER);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                RushBuyRoundBean round = rounds.get(position);
                TextView item = (TextView) holder.itemView;
                item.setText(round.getRound_show() + "\n" + STATES[round.getStatus()]);
                // Only the selected cell is opaque white; the others get a translucent white.
                item.setTextColor(position == selected ? 0xFFFFFFFF : 0xB3FFFFFF);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page change comes back through onPageSelected, which moves the
                        // selection.
                        pager.setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
    }

    public void setRounds(List<RushBuyRoundBean> list, ViewPager viewPager) {
        // The rounds are copied, so later changes to list are not seen.
        rounds.clear();
        rounds.addAll(list);
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Selects the pager's current page right away, because no page-change event fires for that
        // page.
        select(pager.getCurrentItem());
    }

    public int getSelected() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        // Every cell is rebound, because both the old and the new selection change colour.
        getAdapter().notifyDataSetChanged();
        smoothScrollToPosition(position);
    }
}
