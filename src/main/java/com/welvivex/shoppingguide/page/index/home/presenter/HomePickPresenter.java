/*
 * Loads the pick channel's list through a GoodsListLoader on `goods/pick`. The loader reports
 * loading and paging on the swipe layout, errors on the page's error layout and position on the
 * float buttons. A push URL is held in the static pushJumpUrl until the loader's load callback has
 * fired at least once, and is then opened once. release drops the loader's pending answers and any
 * held URL.
 */
package com.welvivex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.home.HomePickView;
import com.welvivex.shoppingguide.util.recycler.GoodsListLoader;

/**
 * The pick channel: all goods by coupon value, and the push jump that waits for the list.
 */
public class HomePickPresenter {
    /** The URL of a push jump not yet opened. */
    public static String pushJumpUrl = "";
    /**
     * The loader is built once, on the first loadData, and kept for later calls.
     */
    private final HomePickView view;
    private GoodsListLoader loader;
    /**
     * Set only by the loader's load callback and never cleared, so after the first load every new
     * jump opens at once.
     */
    private boolean loaded;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        if (loader == null) {
            // The error layout is found in the swipe layout's parent page, not in the pick view
            // itself.
            View page = (View) view.getSwipeToLoadLayout().getParent();
            loader = new GoodsListLoader(view.getRecyclerView(), "goods/pick")
                    .setSwipeLayout(view.getSwipeToLoadLayout())
                    .setStateViews(null, page.findViewById(R.id.linear_net_error_reload))
                    .setFloatViews(view.getFloatBtnBase(), view.getFloatBtnNumBase(), view.getFloatToTopBase())
                    .setOnLoaded(new Runnable() {
                        @Override
                        public void run() {
                            loaded = true;
                            openPushJump();
                        }
                    });
        }
        // Every call, the first included, loads the first page again with the same loader.
        loader.loadFirstPage();
    }

    public void updateVisiblePosition(int position) {
        if (loader != null) {
            loader.showPosition(position);
        }
    }

    /** Opens the URL once the list has loaded; until then it waits in pushJumpUrl. */
    public void handlePushJump(String url) {
        // A newer URL replaces one still waiting, so only the latest jump opens.
        pushJumpUrl = url;
        if (loaded) {
            openPushJump();
        }
    }

    private void openPushJump() {
        if (!TextUtils.isEmpty(pushJumpUrl) && view.getCurrentActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushJumpUrl));
            // Cleared before the activity starts, so a later callback cannot open the same URL
            // twice.
            pushJumpUrl = "";
            view.getCurrentActivity().startActivity(intent);
        }
    }

    /** Drops the pending work: answers on their way and a waiting jump. */
    public void release() {
        if (loader != null) {
            loader.release();
        }
        // The URL is static, so this also drops a jump another instance had stored.
        pushJumpUrl = "";
    }
}
