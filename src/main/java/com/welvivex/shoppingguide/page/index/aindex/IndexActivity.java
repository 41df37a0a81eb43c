/*
 * onCreate builds one page slot per bottom-bar child, reuses pages restored under their tags and
 * selects the saved tab or the first one. selectTab recolours the labels and, in one transaction,
 * adds the chosen page the first time or shows it, hiding the others. Key presses and new intents
 * go to the shown page, and refreshes go to every page added so far.
 */
package com.welvivex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welvivex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.welvivex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.welvivex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.welvivex.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The app's start: a bottom bar with one tab per index page, showing one page and hiding the
 * others.
 */
public class IndexActivity extends AppCompatActivity {
    private static final int SELECTED_COLOR = 0xFFE02020;
    private static final int NORMAL_COLOR = 0xFF666666;
    /**
     * PAGE_TAG plus the tab index tags each page, which is how onCreate finds the pages again.
     */
    private static final String PAGE_TAG = "index_page_";
    private static final String SELECTED_KEY = "selected_tab";
    private ViewGroup bottomBar;
    /**
     * Index-aligned with the bottom bar's children; a slot stays null until its tab is first
     * selected.
     */
    private BaseChildFragment[] pages;
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        bottomBar = (ViewGroup) findViewById(R.id.linear_index_bottom_bar);
        // The number of bar children sets the number of tabs, and createPage picks each page by
        // the child's id.
        pages = new BaseChildFragment[bottomBar.getChildCount()];
        for (int i = 0; i < pages.length; i++) {
            final int index = i;
            // Reusing the restored fragment keeps selectTab from adding a second copy of it.
            pages[i] = (BaseChildFragment) getSupportFragmentManager().findFragmentByTag(PAGE_TAG + i); // restored on a re-creation
            bottomBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // A first start opens tab 0, and a re-creation reopens the saved tab.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(SELECTED_KEY));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_KEY, selected);
    }

    private BaseChildFragment createPage(int index) {
        // Matched by the child's view id, not its index; an unknown id gives the home page.
        switch (bottomBar.getChildAt(index).getId()) {
            case R.id.tv_index_tab_ddq:
                return IndexDdqNewFragment.newInstance("ddq");
            case R.id.tv_index_tab_nine:
                return IndexNineNewFragment.newInstance("nine");
            case R.id.tv_index_tab_collect:
                return IndexCollectFragment.newInstance("collect");
            default:
                return IndexHomeNewFragment.newInstance("home");
        }
    }

    /** Shows the page of that tab, adding it the first time, and hides the others. */
    public void selectTab(int index) {
        selected = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every child of the bar must be a TextView for the colour cast below.
        for (int i = 0; i < pages.length; i++) {
            ((TextView) bottomBar.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            if (i == index && pages[i] == null) {
                pages[i] = createPage(i);
                transaction.add(R.id.frame_index_content, pages[i], PAGE_TAG + i);
            } else if (pages[i] != null) {
                if (i == index) {
                    transaction.show(pages[i]);
                } else {
                    // Hidden pages are not removed, so each keeps its views and state.
                    transaction.hide(pages[i]);
                }
            }
        }
        // Runs at once, so the page is added before selectTab returns, and it doesn't throw when
        // state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    public Fragment getShownPage() {
        // Not null once onCreate has run, since selectTab always fills the selected slot.
        return pages[selected];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The shown page gets the key first: the result of handleBackKey or isNotBackKey counts as
        // consumed, and an unconsumed key falls to the default handling.
        Fragment shown = getShownPage();
        boolean consumed = false;
        if (shown instanceof IndexHomeNewFragment) {
            consumed = IndexHomeNewFragment.handleBackKey(keyCode, event);
        } else if (shown instanceof IndexDdqNewFragment) {
            consumed = IndexDdqNewFragment.isNotBackKey(keyCode, event);
        } else if (shown instanceof IndexNineNewFragment) {
            consumed = IndexNineNewFragment.isNotBackKey(keyCode, event);
        }
        return consumed || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent; only the shown page is told.
        setIntent(intent);
        pages[selected].onNewIntent(intent);
    }

    /** Makes each added index page that refreshes refresh. */
    public void refreshIndexData() {
        for (BaseChildFragment page : pages) {
            // Slots of pages never shown are null and fail instanceof, so they are skipped.
            if (page instanceof OnRefreshListener) {
                ((OnRefreshListener) page).onRefresh();
            }
        }
    }

    /** Applies the selected tab again. */
    public void refreshIndexState() {
        // Recolours the tabs and shows the selected page again, hiding the rest.
        selectTab(selected);
    }
}
