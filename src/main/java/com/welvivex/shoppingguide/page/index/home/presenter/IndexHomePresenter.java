/*
 * Drives the home page from one `home` request that carries the login token. A full load fills the
 * search hint, builds the channel tabs once and shows the float ad. A state refresh only updates
 * the sign blocks and the message dot. Answers that come back after the fragment is detached are
 * dropped. The channel pages, their names and the last answer are kept for the category pop-up,
 * category selection and search.
 */
package com.welvivex.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app813466.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.welvivex.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.welvivex.shoppingguide.page.index.home.HomePickNewFragment;
import com.welvivex.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.welvivex.shoppingguide.page.index.home.IndexHomeView;
import com.welvivex.shoppingguide.page.search.SearchActivity;
import com.welvivex.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.welvivex.shoppingguide.ui.fragment.base.BaseFragment;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: its data from `home` (search recommendation, channels, float ad, sign and message
 * state), one pager page per channel, and the category pop-up.
 */
public class IndexHomePresenter {
    private final IndexHomeView view;
    /**
     * The last successful answer; null until one arrives, so every reader checks for that.
     */
    private JSONObject home;
    /**
     * Filled once by setupTabs, in channel order, so its indices match the pager pages;
     * channelNames stays the same length.
     */
    private final List<BaseFragment> channelPages = new ArrayList<>();
    private final List<String> channelNames = new ArrayList<>();
    /**
     * Kept across reloads, so once the user closes the ad it stays hidden even when a new answer
     * carries one.
     */
    private boolean floatAdClosed;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Context context() {
        return view.getFragment().getContext();
    }

    private JSONArray channels() {
        // An empty array before the first answer, so the loops over it do nothing.
        return home == null ? new JSONArray() : home.optJSONArray("channels");
    }

    /** Reads `home` and fills the page; a failure shows the error layout, whose button asks again. */
    public void loadData() {
        // The retry runs the whole loadData again, listener setup and full request included.
        view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        request(true);
    }

    /** Reads the sign and message state again. */
    public void refreshState() {
        request(false);
    }

    private void request(final boolean full) {
        // The token is URL-encoded, because it goes into the query string.
        ApiClient.get(context(), "home?token=" + Uri.encode(LoginStateUtil.getToken(context())), new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // A late answer must not touch the views of a detached fragment; it is not stored
                // either.
                if (!view.getFragment().isAdded()) {
                    return;
                }
                home = (JSONObject) data;
                // Only a full load touches the search hint, tabs and float ad; a state refresh
                // changes just the top bar.
                if (full) {
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    view.getSearchRecommendView().setText(home.optString("search_recommend"));
                    setupTabs();
                    setupFloatAd();
                }
                // Runs for both kinds of request, so the sign and message state always follows the
                // newest answer.
                setupTopBar();
            }

            @Override
            public void onFailure(String message) {
                // A state refresh that fails shows nothing, and the page keeps its old state.
                if (full && view.getFragment().isAdded()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** The signed or the not-signed block, and the message dot while there are unread messages. */
    public void setupTopBar() {
        // The login check counts only once an answer exists, so a logged-in user shows as not
        // signed until `home` has been read.
        boolean loggedIn = LoginStateUtil.isLoggedIn(context()) && home != null;
        boolean signed = loggedIn && home.optBoolean("signed");
        view.getLinearSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getLinearNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        // The dot needs login and an unread count above 0; a missing count reads as 0 and hides
        // it.
        view.getMsgPointView().setVisibility(loggedIn && home.optInt("unread") > 0 ? View.VISIBLE : View.GONE);
    }

    /** One page per channel, once the channels are known. */
    public void setupTabs() {
        // Tabs are built only once, so later answers with other channels do not change the pager.
        if (home == null || view.getViewPager().getAdapter() != null) {
            return;
        }
        JSONArray channels = channels();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.optJSONObject(i);
            String name = channel.optString("name");
            channelNames.add(name);
            // `pick` and `web` have their own pages; any other type, `category` included, becomes
            // a category page with a numeric id.
            switch (channel.optString("type")) {
                case "pick":
                    channelPages.add(HomePickNewFragment.newInstance(name, channel.optString("id"), i, "home"));
                    break;
                case "web":
                    channelPages.add(HomeWebColumnFragment.newInstance(name, channel.optString("url"), i));
                    break;
                default:
                    channelPages.add(HomeCategoryNewFragment.newInstance(name, channel.optInt("id"), i, "home"));
                    break;
            }
        }
        // The pages go to the child fragment manager, so they belong to this fragment.
        view.getViewPager().setAdapter(new FragmentListPagerAdapter<>(view.getFragment().getChildFragmentManager(), channelPages, channelNames));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** The float ad's picture, until its close button hides it. */
    public void setupFloatAd() {
        final View floatBase = view.getFloatBase();
        if (home == null || floatBase == null) {
            return;
        }
        JSONObject ad = home.optJSONObject("float_ad");
        // A missing ad, or one the user closed, hides the float area.
        if (ad == null || floatAdClosed) {
            floatBase.setVisibility(View.GONE);
            return;
        }
        floatBase.setVisibility(View.VISIBLE);
        // A radius of 0 loads the picture with square corners.
        ImageLoaderUtil.loadWithRadius(ad.optString("pic"), view.getFloatImageView(), 0F);
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set so later loads keep the ad hidden, not only this view.
                floatAdClosed = true;
                floatBase.setVisibility(View.GONE);
            }
        });
    }

    public void onViewVisible() {
        setupTopBar();
    }

    public void onViewInvisible() {
        // nothing runs while the page is hidden
    }

    /** Fills the category pop-up with the channel names. */
    public void loadCategories() {
        // Empty until the tabs have been built, so a pop-up opened earlier shows no names.
        view.getCategoryGridView().setAdapter(new ArrayAdapter<>(context(), android.R.layout.simple_list_item_1, channelNames));
    }

    /** Selects the channel of that category. */
    public void openCategory(String id) {
        JSONArray channels = channels();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.optJSONObject(i);
            // Matches only `category` channels whose id string equals the argument, and selects
            // the first of them. Its index is the page index, since every channel got exactly one
            // page in the same order.
            if ("category".equals(channel.optString("type")) && channel.optString("id").equals(id)) {
                view.getViewPager().setCurrentItem(i, false);
                return;
            }
        }
    }

    public BaseFragment getChannelFragment(int position) {
        // Empty until setupTabs has run, so any position throws before then.
        return channelPages.get(position);
    }

    public void openSearch() {
        Intent intent = new Intent(context(), SearchActivity.class);
        // The search hint becomes the starting keyword, or an empty one before the first answer.
        intent.putExtra(SearchActivity.EXTRA_KEYWORD, home == null ? "" : home.optString("search_recommend"));
        view.getHostActivity().startActivity(intent);
    }
}
