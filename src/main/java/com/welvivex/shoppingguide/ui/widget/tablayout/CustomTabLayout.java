/*
 * Fills a horizontal LinearLayout inside the scroll view with one text tab per pager page. Both
 * taps and page changes end in selectTab(), which styles all the tabs. Colour, size and boldness
 * mark the selected tab, and the row scrolls so that this tab starts scrollOffset pixels from the
 * left edge. setViewPager() must be called after the pager has its adapter; the styling setters
 * may be called before or after it.
 */
package com.welvivex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager with the page's title. Tapping a tab
 * selects its page; paging selects the tab and scrolls it into view.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0xB3FFFFFF;
    private final LinearLayout tabs;
    private float selectedTextSize = 16;
    private float normalTextSize = 14;
    private int scrollOffset;
    private int selected;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // The row wraps its content in width, so it can grow wider than this view and scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        // Restyles the current tab at once, so a size change shows without waiting for a page
        // change.
        selectTab(selected);
    }

    /** Where a selected tab lands, in pixels from the left edge. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(final ViewPager pager) {
        // Old tabs are removed, so calling this again rebuilds the row for the new pager.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // This is 12 dp in pixels: at density 2 each side gets 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean isSelected = i == position;
            tab.setTextColor(isSelected ? SELECTED_COLOR : NORMAL_COLOR);
            // Sizes are in sp, matching setTabTextSize.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSize : normalTextSize);
            tab.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Guards against a position that has no tab, such as 0 when the adapter has no pages.
        if (position < tabs.getChildCount()) {
            // With a tab at left 300 px and an offset of 100, the row scrolls to 200; a tab that
            // is not yet laid out still reports a left of 0.
            smoothScrollTo(tabs.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    }
}
