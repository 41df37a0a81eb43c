/*
 * Builds one equal-width text option per label, keeps the chosen sort code in sort, and recolours
 * every option on each change. Only a tap on a different option reaches the listener.
 */
package com.welvivex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The order bar over a goods list: as listed, by sales, by price up, by price down. The sort codes
 * are the back end's: 0, 1, 2 and 3.
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * Index i is sort code i, so the order of this array is the mapping to codes.
     */
    private static final String[] LABELS = {"综合", "销量", "价格↑", "价格↓"};
    private static final int SELECTED_COLOR = 0xFFE02020;
    private static final int NORMAL_COLOR = 0xFF333333;

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    private OnOrderChangeListener listener;
    private int sort;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            TextView option = new TextView(context);
            option.setText(LABELS[i]);
            option.setGravity(Gravity.CENTER);
            // Copied into a final local so that the click listener keeps this option's code.
            final int code = i;
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current option does nothing; tapping the third option sets 2 and
                    // calls onOrderChange(2).
                    if (code != sort) {
                        select(code);
                        if (listener != null) {
                            listener.onOrderChange(code);
                        }
                    }
                }
            });
            // A width of 0 with weight 1 splits the bar into four equal parts.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The initial code 0 is set without a callback, and no listener exists yet at this point.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int code) {
        sort = code;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == code ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
