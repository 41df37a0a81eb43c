/*
 * Robolectric tests of the home activity's third-tab page and the gather list it opens, with goods
 * from the test server. openNine builds and shows IndexActivity, selects the tab and waits for the
 * pager adapter. tab() then uses that adapter to reach each list fragment, and awaitGoods reads
 * goods back from recycler views for the count, title and price checks.
 */
package com.welvivex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.welvivex.shoppingguide.ServerTestBase;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.page.index.aindex.IndexActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineTest extends ServerTestBase {
    private ActivityController<IndexActivity> controller;
    private IndexNineNewFragment nine;

    private void openNine() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        // Tabs count from 0, so 2 is the third one; if another page shows there, the cast on the
        // next line throws ClassCastException.
        controller.get().selectTab(2);
        nine = (IndexNineNewFragment) controller.get().getShownPage();
        await(() -> nine.getViewPager().getAdapter() != null);
    }

    /**
     * Each price must be at most the cap, so exactly 9.9 passes for 9.9; the failure message names
     * the offending title and price.
     */
    private static void assertAllUnder(double cap, List<GoodsBean> goods) {
        for (GoodsBean item : goods) {
            assertTrue(item.getTitle() + " " + item.getPrice(), Double.parseDouble(item.getPrice()) <= cap);
        }
    }

    private IndexNineNewListFragment tab(int position) {
        return (IndexNineNewListFragment) ((FragmentPagerAdapter) nine.getViewPager().getAdapter()).getItem(position);
    }

    @Test
    public void theNinePageShowsTheGathersAndTabsFromTheServer() throws Exception {
        openNine();
        RecyclerView gathers = nine.getNavigationRecycler();
        assertEquals(3, gathers.getAdapter().getItemCount());
        assertEquals(4, nine.getViewPager().getAdapter().getCount());
        assertEquals("美食", nine.getViewPager().getAdapter().getPageTitle(1));
        List<GoodsBean> goods = awaitGoods(tab(0).getRecyclerView());
        assertEquals(2, goods.size()); // 女装 at 9.9 or less
        assertAllUnder(9.9, goods);

        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(1) would be null.
        gathers.measure(0, 0);
        gathers.layout(0, 0, 1000, 200);
        assertEquals("19.9封顶", ((TextView) gathers.getChildAt(1)).getText().toString());
        gathers.getChildAt(1).performClick();
        // Robolectric records the intent instead of launching it, so its target and the extras the
        // click put in can be checked.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("19.9封顶", opened.getStringExtra("intent_title"));
        assertEquals("19.9", opened.getStringExtra("intent_tag"));
    }

    @Test
    public void aPushJumpsToItsTabAndRefreshReloadsIt() throws Exception {
        openNine();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("3");
        // A url of 3 must select pager index 2, so the push's url counts tabs from 1.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(2, nine.getViewPager().getCurrentItem());
        List<GoodsBean> goods = awaitGoods(tab(2).getRecyclerView());
        assertEquals("厨房收纳置物架", goods.get(0).getTitle());

        // In the stub layout this call runs the refresh listener at once; the wait ends when the
        // page sets refreshing back to false.
        nine.getSwipeLayout().setRefreshing(true); // as a pull does
        await(() -> !nine.getSwipeLayout().isRefreshing());
        assertEquals(2, goods.size());
    }

    @Test
    public void theRefreshGestureWorksOnlyWithTheAppBarOpenAndBackIsNotConsumed() throws Exception {
        openNine();
        nine.getAppBarLayout().setExpanded(false, false);
        // Idling the main looper delivers the collapse to the page, which must then hold a
        // negative verticalOffset and turn the refresh gesture off.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IndexNineNewFragment.verticalOffset < 0);
        assertFalse(nine.getSwipeLayout().isRefreshEnabled());
        nine.getAppBarLayout().setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nine.getSwipeLayout().isRefreshEnabled());

        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Finishing shows that the page left the back key unconsumed.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aFailedRequestShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        // The server is stopped before the activity is built, so its first load fails; start()
        // comes only after the error layout shows, so the reload click is the load that must
        // succeed.
        stop();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().selectTab(2);
        nine = (IndexNineNewFragment) controller.get().getShownPage();
        await(() -> nine.getErrorLayout().getVisibility() == View.VISIBLE);
        awaitRequests();
        start();
        nine.getReloadButton().performClick();
        await(() -> nine.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, nine.getErrorLayout().getVisibility());
    }

    @Test
    public void aGatherListsItsGoodsUnderItsCapAndBackClosesIt() throws Exception {
        // Built from an intent with the same extras a gather click sends, so the list is checked
        // without the nine page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "19.9封顶").putExtra("intent_tag", "19.9");
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        assertEquals("19.9封顶", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        List<GoodsBean> goods = awaitGoods(gather.getRecyclerView());
        assertEquals(12, goods.size());
        assertAllUnder(19.9, goods);

        gather.getSwipeLayout().setRefreshing(true); // as a pull does
        await(() -> !gather.getSwipeLayout().isRefreshing());
        assertEquals(12, goods.size());

        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }
}
