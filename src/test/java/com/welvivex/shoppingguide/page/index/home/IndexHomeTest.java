/*
 * Covers the home tab of IndexActivity under Robolectric against the server from ServerTestBase:
 * the channel pager built from the server's channels, the top bar's sign-in and message state, the
 * failure and reload path, pop-ups and float views, goods paging, sorting and refreshing, the web
 * channel, push intents, and how the activity behaves when recreated or closed. launch builds and
 * shows the activity, keeps its controller for later lifecycle calls and waits for the pager
 * adapter, after which the channels can be read. page takes a channel fragment straight from the
 * FragmentPagerAdapter and nextStarted pops the next recorded intent. The fields are set again by
 * every launch and cleared by openEveryPageAndClose so the closed activity can be collected.
 */
package com.welvivex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app813466.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.welvivex.shoppingguide.ServerTestBase;
import com.welvivex.shoppingguide.page.index.aindex.IndexActivity;
import com.welvivex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welvivex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.welvivex.shoppingguide.page.personal.login.UserLoginActivity;
import com.welvivex.shoppingguide.page.personal.msg.MessageActivity;
import com.welvivex.shoppingguide.page.point.SignInActivity;
import com.welvivex.shoppingguide.page.search.SearchActivity;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest extends ServerTestBase {
    /**
     * The controller is kept so tests can pause, resume, recreate, deliver new intents to and
     * destroy the same activity.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private ViewPager pager;

    private void launch() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter() != null);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * The tests use views of the fragment returned here, so they depend on getItem handing back
     * the instance the pager shows.
     */
    private Object page(int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Each call removes the intent it returns from Robolectric's queue, so a second call sees the
     * next intent or null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartShowsTheServersChannels() throws Exception {
        launch();
        // The search hint shows the server's recommended title, the same one the search test
        // expects as the keyword.
        assertEquals("加厚抽纸30包", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        String[] names = {"精选", "女装", "美食", "居家", "数码", "专题"};
        assertEquals(names.length, pager.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], pager.getAdapter().getPageTitle(i));
        }
        // The fragment type follows the channel: the pick page first, category pages in the middle
        // and a web column last.
        assertTrue(page(0) instanceof HomePickNewFragment);
        assertTrue(page(1) instanceof HomeCategoryNewFragment);
        assertTrue(page(5) instanceof HomeWebColumnFragment);
        View tabs = view(R.id.index_home_custom_tab);
        // The custom tab's first child holds one tab view per channel, six in all.
        assertEquals(names.length, ((android.view.ViewGroup) ((android.view.ViewGroup) tabs).getChildAt(0)).getChildCount());
    }

    @Test
    public void loggedOutTheTopBarOpensTheLoginPage() throws Exception {
        launch();
        // Logged out, the not-signed badge shows and the unread dot stays hidden, and both top-bar
        // buttons lead to the login page.
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.v_index_home_msg_point).getVisibility());
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInTheTopBarShowsSignAndMessageState() throws Exception {
        // Logging in before launch means the first load already sees the user.
        login(RuntimeEnvironment.getApplication(), "home-user");
        launch();
        // a new user has the welcome message unread and has not checked in
        await(() -> view(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // back from checking in, the page reads the sign state again
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Waits until the sign-in page's result text is no longer the loading string, meaning its
        // request has come back.
        await(() -> !((TextView) signIn.findViewById(R.id.tv_sign_result)).getText().toString().equals(signIn.getString(R.string.loading)));
        // Pausing and resuming the index makes it read the sign state again, which swaps the
        // not-signed badge for the signed one.
        controller.pause().resume();
        await(() -> view(R.id.linear_index_home_sign_base).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.linear_index_home_not_sign_base).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        stop();
        // With the server stopped, the home page's first request fails and it shows the error
        // layout; this activity is not made visible.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        await(() -> view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        view(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        // Lets the pending failed requests finish before the server starts again, so only the
        // reload's request meets the new server.
        awaitRequests();
        start();
        view(R.id.btn_net_error_reload).performClick();
        // pager is looked up here because this test built the activity without launch.
        pager = (ViewPager) view(R.id.viewpager);
        await(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, view(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void theCategoryPopUpSelectsAChannelAndBackClosesIt() throws Exception {
        launch();
        view(R.id.linear_index_home_category_pick_open).performClick();
        View pop = view(R.id.index_home_category_pop_base);
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) view(R.id.index_home_grid_pop_category);
        // The pop-up grid lists the same six channels, item 3 being the fourth channel name.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("居家", grid.getAdapter().getItem(3));

        // onKeyDown returns true while the pop-up is open, so back closes it instead of leaving;
        // idling the main looper for a second lets the delayed close reach GONE.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());

        view(R.id.linear_index_home_category_pick_open).performClick();
        // Clicking grid item 3 moves the pager to channel 3, the same index.
        grid.performItemClick(grid, 3, 3);
        assertEquals(3, pager.getCurrentItem());

        // with the pop-up closed, back is not consumed and leaves the app
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Back goes down and up through dispatchKeyEvent, which finishes the activity once no
        // pop-up is left to close.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFloatAdShowsUntilClosed() throws Exception {
        launch();
        View floatAd = view(R.id.linear_float_base);
        // The float ad shows on launch until its close button hides it.
        assertEquals(View.VISIBLE, floatAd.getVisibility());
        view(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatAd.getVisibility());
    }

    @Test
    public void thePickChannelListsGoodsByCouponAndLoadsMorePages() throws Exception {
        launch();
        HomePickNewFragment pick = (HomePickNewFragment) page(0);
        RecyclerView list = pick.getRecyclerView();
        // awaitGoods returns the list that backs the adapter, so later checks of goods.size() see
        // further pages added to the same list.
        List<GoodsBean> goods = awaitGoods(list);
        assertEquals("机械键盘青轴", goods.get(0).getTitle());
        assertEquals(20, goods.size());

        // Scrolling to position 19, the last of the first 20, loads the next page, which adds 4
        // for 24.
        list.scrollToPosition(19);
        await(() -> goods.size() == 24);
        // Once scrolled, the float button shows with the total count, and to-top hides it again.
        assertEquals(View.VISIBLE, view(R.id.relative_float_btn).getVisibility());
        assertEquals("24", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());
        view(R.id.linear_float_btn_to_top).performClick();
        assertEquals(View.GONE, view(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void theFloatButtonsActOnTheShownChannel() throws Exception {
        launch();
        RecyclerView list = ((HomePickNewFragment) page(0)).getRecyclerView();
        awaitGoods(list);
        // Loading channel 2 before going back to channel 0 checks that the float buttons act on
        // the shown channel and not on whichever list loaded last.
        pager.setCurrentItem(2);
        awaitGoods(((HomeCategoryNewFragment) page(2)).getRecyclerView());
        pager.setCurrentItem(0);
        list.scrollBy(0, 3000);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        view(R.id.linear_float_btn_to_top).performClick();
        // The offset is polled because the scroll back to the top may take several frames.
        await(() -> list.computeVerticalScrollOffset() == 0);
    }

    @Test
    public void aRecreatedIndexKeepsOnePageAndItsChannels() throws Exception {
        launch();
        // After recreate the fragment manager holds just one fragment, and the home page builds
        // its six channels and loads the pick list again.
        controller.recreate();
        activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        pager = (ViewPager) view(R.id.viewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        awaitGoods(((HomePickNewFragment) page(0)).getRecyclerView());
    }

    /** Opens the index, then its rush-buy and 9.9 pages, and closes it once they have loaded. */
    private WeakReference<IndexActivity> openEveryPageAndClose() throws Exception {
        launch();
        activity.selectTab(1);
        final IndexDdqNewFragment ddq = (IndexDdqNewFragment) activity.getShownPage();
        await(() -> ddq.getViewPager().getAdapter() != null);
        activity.selectTab(2);
        final IndexNineNewFragment nine = (IndexNineNewFragment) activity.getShownPage();
        await(() -> nine.getViewPager().getAdapter() != null);
        // Runs the full teardown, then every strong reference the test keeps is dropped so only
        // the WeakReference still points at the activity.
        controller.pause().stop().destroy();
        WeakReference<IndexActivity> closed = new WeakReference<>(activity);
        controller = null;
        activity = null;
        pager = null;
        return closed;
    }

    @Test
    public void aClosedIndexIsReleasedWithItsPages() throws Exception {
        WeakReference<IndexActivity> closed = openEveryPageAndClose();
        // Up to 40 rounds, about two seconds, of idling the main looper, running the collector and
        // sleeping; idling first runs posted messages that could still hold the activity. A null
        // referent means nothing, the rush-buy and 9.9 pages included, kept the closed activity
        // alive.
        for (int i = 0; i < 40 && closed.get() != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            System.gc();
            Thread.sleep(50);
        }
        assertNull(closed.get());
    }

    @Test
    public void pullingThePickListRefreshesIt() throws Exception {
        launch();
        HomePickNewFragment pick = (HomePickNewFragment) page(0);
        awaitGoods(pick.getRecyclerView());
        final SwipeToLoadLayout swipe = pick.getSwipeToLoadLayout();
        long t = SystemClock.uptimeMillis();
        // Down at y 10, a move to y 300 and up make a 290 px downward drag, far enough to start a
        // refresh, which then ends on its own.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(swipe.isRefreshing());
        await(() -> !swipe.isRefreshing());
    }

    @Test
    public void aCategoryChannelListsItsGoodsAndTheOrderBarSortsThem() throws Exception {
        launch();
        pager.setCurrentItem(2);
        HomeCategoryNewFragment category = (HomeCategoryNewFragment) page(2);
        final List<GoodsBean> goods = awaitGoods(category.getRecyclerView());
        assertEquals("坚果礼盒每日坚果", goods.get(0).getTitle()); // as listed: the data file's first 美食 goods
        // Channel 2 has six goods; each order tab below reloads them into the same list object, so
        // the awaits watch the first title change.
        assertEquals(6, goods.size());

        android.view.ViewGroup order = category.getOrderView();
        order.getChildAt(2).performClick(); // price up
        await(() -> "辣条零食大礼包".equals(goods.get(0).getTitle()));
        order.getChildAt(3).performClick(); // price down
        await(() -> "纯牛奶24盒".equals(goods.get(0).getTitle()));
        order.getChildAt(1).performClick(); // sales
        await(() -> "手撕面包整箱".equals(goods.get(0).getTitle()));
    }

    @Test
    public void theWebChannelLoadsItsPage() throws Exception {
        launch();
        pager.setCurrentItem(5);
        HomeWebColumnFragment web = (HomeWebColumnFragment) page(5);
        await(() -> web.getWebView() != null);
        // The expected URL is built by ApiClient for the activity with the column id 3, the same
        // call the fragment's load is compared against.
        String url = ApiClient.url(activity, "web/column?id=3");
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());
        // Loading stays visible until onPageFinished, which the test calls on the shadow's stored
        // client to play the page events out.
        assertEquals(View.VISIBLE, web.getLoadingLayout().getVisibility());
        shadowOf(web.getWebView()).getWebViewClient().onPageFinished(web.getWebView(), url);
        assertEquals(View.GONE, web.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, web.getErrorReloadLayout().getVisibility());

        // An error followed by the page finishing leaves the error layout up, so a finish alone
        // does not clear a failure; reload hides it and shows loading again.
        shadowOf(web.getWebView()).getWebViewClient().onReceivedError(web.getWebView(), -2, "offline", url);
        shadowOf(web.getWebView()).getWebViewClient().onPageFinished(web.getWebView(), url);
        assertEquals(View.VISIBLE, web.getErrorReloadLayout().getVisibility());
        web.getErrorReloadButton().performClick();
        assertEquals(View.GONE, web.getErrorReloadLayout().getVisibility());
        assertEquals(View.VISIBLE, web.getLoadingLayout().getVisibility());
    }

    @Test
    public void pushIntentsSelectACategoryOrOpenThePickJump() throws Exception {
        launch();
        awaitGoods(((HomePickNewFragment) page(0)).getRecyclerView());
        // A push of type 6 carries a channel index as its url and selects channel 4.
        controller.newIntent(push(6, "4"));
        assertEquals(4, pager.getCurrentItem());

        // A push of type 13 puts the pager back on channel 0 and opens its url in an ACTION_VIEW
        // intent.
        controller.newIntent(push(13, "https://example.com/event"));
        assertEquals(0, pager.getCurrentItem());
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/event", opened.getDataString());
    }

    /**
     * Builds the extras the index reads for a push: the from-type string and an IntentDataBean
     * holding type and url.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void theSearchBoxOpensTheSearchPageWithTheRecommendation() throws Exception {
        launch();
        view(R.id.linear_index_home_search_base).performClick();
        Intent search = nextStarted();
        // The search box starts the search page with the recommended title as its keyword extra.
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("加厚抽纸30包", search.getStringExtra(SearchActivity.EXTRA_KEYWORD));
    }
}
