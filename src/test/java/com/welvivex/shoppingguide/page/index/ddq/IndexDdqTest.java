/*
 * Drives the rush-buy tab of IndexActivity under Robolectric against the server from
 * ServerTestBase, with that server's clock pinned at 10:30 today so the third of seven rounds is
 * the running one. openRushBuy opens the activity, selects tab 1 and waits until the fragment has
 * set its pager adapter, the point from which its rounds can be read. listPage then moves the
 * pager and polls the child fragments until that round's list is ready, and goods and rowState
 * read the adapter and first row of the page it returns, so they must come after it. Each test
 * builds its own activity, and the two fields hold the latest one.
 */
package com.welvivex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.ServerTestBase;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.page.index.aindex.IndexActivity;
import com.welvivex.shoppingguide.page.index.ddq.adapter.IndexDdqListAdapter;
import com.welvivex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest extends ServerTestBase {
    private IndexActivity activity;
    private IndexDdqNewFragment ddq;

    /**
     * Runs once before any test, and the fixed clock lives on the server object that start()
     * returns, so a test that stops and restarts the server has to put the same clock back, as the
     * failed-request test does.
     */
    @BeforeClass
    public static void setServerClock() throws Exception {
        // 10:30 by the server's clock: the 10:00 round (the third) runs
        start().clock = Clock.fixed(LocalDate.now().atTime(10, 30).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault());
    }

    private void openRushBuy() throws Exception {
        // visible() attaches the window, which the click and layout steps in the tests need.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        activity.selectTab(1);
        ddq = (IndexDdqNewFragment) activity.getShownPage();
        await(() -> ddq.getViewPager().getAdapter() != null);
    }

    /**
     * Moves without smooth scrolling so the page is created at once; fragments are matched by
     * their page_index argument rather than by list position, because the pager also keeps
     * neighbouring pages alive in the child manager. A page counts as ready when its view exists,
     * its list has an adapter and its loading layout is GONE.
     */
    private IndexDdqNewListFragment listPage(final int index) throws Exception {
        ddq.getViewPager().setCurrentItem(index, false);
        // A one-element array lets the lambda hand the found fragment back, since a lambda may
        // only capture effectively final locals.
        final IndexDdqNewListFragment[] page = new IndexDdqNewListFragment[1];
        await(() -> {
            for (Fragment f : ddq.getChildFragmentManager().getFragments()) {
                if (f.getArguments().getInt("page_index") == index && f.getView() != null) {
                    page[0] = (IndexDdqNewListFragment) f;
                }
            }
            return page[0] != null && page[0].getRecyclerView().getAdapter() != null
                    && page[0].getLoadingLayout().getVisibility() == View.GONE;
        });
        return page[0];
    }

    private static List<GoodsBean> goods(IndexDdqNewListFragment page) {
        return ((IndexDdqListAdapter) page.getRecyclerView().getAdapter()).getItems();
    }

    /**
     * Reads the state text of child 0, the first row laid out, so the list must already have been
     * laid out by the visible activity.
     */
    private static String rowState(IndexDdqNewListFragment page) {
        RecyclerView list = page.getRecyclerView();
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_state)).getText().toString();
    }

    @Test
    public void theRoundsComeFromTheServerWithTheRunningOneSelected() throws Exception {
        openRushBuy();
        // Seven rounds come from the server; at 10:30 the running round is index 2, and both the
        // pager and the indicator start there.
        assertEquals(7, ddq.getViewPager().getAdapter().getCount());
        assertEquals(2, ddq.getViewPager().getCurrentItem());
        RecyclerIndicatorView indicator = ddq.getIndicatorView();
        assertEquals(2, indicator.getSelected());
        // Measuring and laying out the indicator in a 2000 by 200 box creates its tab views as
        // children so their text can be read; each tab shows the round's time, a newline and its
        // state.
        indicator.measure(0, 0);
        indicator.layout(0, 0, 2000, 200);
        assertEquals("08:00\n已开抢", ((TextView) indicator.getChildAt(1)).getText().toString());
        assertEquals("10:00\n抢购中", ((TextView) indicator.getChildAt(2)).getText().toString());
        assertEquals("12:00\n即将开始", ((TextView) indicator.getChildAt(3)).getText().toString());

        // Clicking tab 4 moves the pager to 4, and moving the pager to 1 moves the indicator to 1,
        // so the two stay in step both ways.
        indicator.getChildAt(4).performClick();
        assertEquals(4, ddq.getViewPager().getCurrentItem());
        ddq.getViewPager().setCurrentItem(1);
        assertEquals(1, indicator.getSelected());
    }

    @Test
    public void aRoundListsItsGoodsAndWhetherItHasStarted() throws Exception {
        openRushBuy();
        // Round 2 is the running one: four goods, led by the one whose title the home search hint
        // also shows.
        IndexDdqNewListFragment running = listPage(2);
        assertEquals(4, goods(running).size());
        assertEquals("加厚抽纸30包", goods(running).get(0).getTitle());
        assertEquals("抢购中", rowState(running));
        assertEquals(View.GONE, running.getEmptyLayout().getVisibility());

        IndexDdqNewListFragment coming = listPage(3);
        assertEquals("无线蓝牙耳机", goods(coming).get(0).getTitle());
        assertEquals("即将开始", rowState(coming));

        // Setting refreshing by hand starts the reload a pull would; once it ends the list again
        // holds four goods, so a refresh replaces the list rather than appending to it.
        coming.getSwipeLayout().setRefreshing(true); // as a pull does
        await(() -> !coming.getSwipeLayout().isRefreshing());
        assertEquals(4, goods(coming).size());
    }

    @Test
    public void anEmptyRoundShowsTheEmptyRowAndLayout() throws Exception {
        openRushBuy();
        // Round 6, the last, has no goods; the adapter still counts one item, the empty row, while
        // its item list is empty, and the fragment also shows its empty layout.
        IndexDdqNewListFragment last = listPage(6);
        assertTrue(goods(last).isEmpty());
        assertEquals(View.VISIBLE, last.getEmptyLayout().getVisibility());
        assertEquals(1, last.getRecyclerView().getAdapter().getItemCount());
        assertTrue(last.getRecyclerView().getChildAt(0).findViewById(R.id.frame_empty_base) != null);
    }

    @Test
    public void aFailedRequestShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        // The pinned clock is kept before stop() so the server started later can be given the same
        // 10:30 and the reloaded rounds match.
        Clock clock = start().clock;
        stop();
        // With no server the fragment's first request fails and it shows its error reload layout;
        // this activity is not made visible.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(1);
        ddq = (IndexDdqNewFragment) activity.getShownPage();
        await(() -> ddq.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // The settings link asks for the wireless settings screen, and Robolectric records that
        // intent instead of starting it.
        ddq.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Lets the pending failed requests finish before the server comes back, so only the
        // reload's request reaches the new server.
        awaitRequests();
        start().clock = clock;
        ddq.getErrorReloadButton().performClick();
        // The loading layout shows at once on click, before any response; once the pager adapter
        // is set both it and the error layout are GONE.
        assertEquals(View.VISIBLE, ddq.getLoadingLayout().getVisibility());
        await(() -> ddq.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, ddq.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());
    }

    @Test
    public void aPullWithTheAppBarCollapsedExpandsItFirstAndBackIsNotConsumed() throws Exception {
        openRushBuy();
        IndexDdqNewListFragment running = listPage(2);
        // scrollOffset is a static field the fragment reads; -40 stands for a collapsed app bar,
        // during which a downward drag must not enable refresh. Because it is static, it is put
        // back to 0 below.
        IndexDdqNewFragment.scrollOffset = -40;
        long t = SystemClock.uptimeMillis();
        // Down at y 10 then a move to y 60 is a 50 px downward drag made while the offset is -40.
        running.getSwipeLayout().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        running.getSwipeLayout().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        assertFalse(running.getSwipeLayout().isRefreshEnabled());
        IndexDdqNewFragment.scrollOffset = 0;
        // With the offset back at 0 the next move enables refresh again, so the check runs on each
        // move and not once per gesture.
        running.getSwipeLayout().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 90, 0));
        assertTrue(running.getSwipeLayout().isRefreshEnabled());

        // Back goes down and up through dispatchKeyEvent; nothing on this page consumes it, so the
        // activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
