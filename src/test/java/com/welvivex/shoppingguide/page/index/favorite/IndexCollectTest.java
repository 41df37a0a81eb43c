/*
 * Exercises the favourites tab of IndexActivity, index 3, under Robolectric against the server
 * from ServerTestBase, once signed out and twice signed in under a name of the test's own.
 * openSignedIn logs in before the activity is built, then waits for that user's six favourites;
 * adapter and rowState read them back through the CollectListAdapter and the laid-out rows.
 * rowState lays the list out itself, so it must run before any row view is looked up by position.
 * The manage test walks the selection rules of manage mode and ends by deleting the selection.
 */
package com.welvivex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.ServerTestBase;
import com.welvivex.shoppingguide.page.favorite.adapter.CollectListAdapter;
import com.welvivex.shoppingguide.page.index.aindex.IndexActivity;
import com.welvivex.shoppingguide.page.personal.login.UserLoginActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectTest extends ServerTestBase {
    private static final int COLLECT_TAB = 3;
    private IndexActivity activity;
    private IndexCollectFragment collect;

    private void openFavourites() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        activity.selectTab(COLLECT_TAB);
        collect = (IndexCollectFragment) activity.getShownPage();
    }

    private CollectListAdapter adapter() {
        return (CollectListAdapter) collect.getRecyclerGoodsList().getAdapter();
    }

    /**
     * Login has to come before openFavourites, because showing the tab is what chooses between the
     * login prompt and the list; the await holds until all six favourites have arrived.
     */
    private void openSignedIn(String name) throws Exception {
        login(RuntimeEnvironment.getApplication(), name);
        openFavourites();
        await(() -> adapter().getItems().size() == 6);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Measures and lays out the list in a 1000 by 5000 box, tall enough for all six rows to be
     * children, so a position maps straight to getChildAt. A hidden state view reads as the empty
     * string.
     */
    private String rowState(int position) {
        RecyclerView list = collect.getRecyclerGoodsList();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        TextView state = (TextView) list.getChildAt(position).findViewById(R.id.tv_goods_state);
        return state.getVisibility() == View.VISIBLE ? text(state) : "";
    }

    @Test
    public void loggedOutThePageAsksForLoginOnce() {
        openFavourites();
        // Showing the tab while signed out both shows the not-login layout and starts the login
        // page straight away.
        assertEquals(View.VISIBLE, collect.getLinearNotLogin().getVisibility());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving the tab and coming back does not start the login page again, while the login
        // button still starts it on demand.
        activity.selectTab(0);
        activity.selectTab(COLLECT_TAB);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInThePageListsTheFavouritesWithTheirCounts() throws Exception {
        openSignedIn("fav-list");
        assertEquals(View.GONE, collect.getLinearNotLogin().getVisibility());
        // For this user two of the six favourites are invalid, and row 1 is one of them.
        assertEquals("2", text(collect.getTvCollectInvalidNum()));
        assertEquals("6", text(collect.getTvCollectAllNum()));
        assertEquals("纯棉宽松短袖T恤", adapter().getItems().get(0).getTitle());
        assertEquals("", rowState(0));
        assertEquals("已失效", rowState(1)); // goods 3 has ended
        // Signed in, showing the tab starts no other page.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A forced refresh reloads the same six instead of adding to them.
        collect.getSwipeToLoadLayout().setRefreshing(true); // as a pull does
        await(() -> !collect.getSwipeToLoadLayout().isRefreshing());
        assertEquals(6, adapter().getItems().size());
    }

    @Test
    public void manageModeSelectsInvalidOrAllAndDeletesTheSelection() throws Exception {
        openSignedIn("fav-manage");
        assertEquals(View.GONE, collect.getLinearCollectDelete().getVisibility());
        // Tapping manage swaps its label and shows the invalid-select bar and the delete bar, both
        // hidden outside manage mode.
        collect.getLinearCollectManage().performClick();
        assertEquals("完成", text(collect.getTvCollectManage()));
        assertEquals(View.VISIBLE, collect.getLinearInvalidBase().getVisibility());
        assertEquals(View.VISIBLE, collect.getLinearCollectDelete().getVisibility());

        collect.getLinearCollectDelete().performClick();
        // Deleting with nothing selected only shows a toast.
        assertEquals(activity.getString(R.string.collect_nothing_selected), ShadowToast.getTextOfLatestToast());

        // Select-all picks all six ids and also checks the invalid box, since every invalid item
        // is then selected; clicking the all box again clears the whole selection.
        collect.getLinearAllCbx().performClick();
        assertEquals(6, adapter().getSelectedIds().size());
        assertTrue(collect.getCheckboxCollectInvalid().isChecked());
        collect.getCheckboxCollectAll().performClick();
        assertTrue(adapter().getSelectedIds().isEmpty());

        collect.getLinearInvalidCbx().performClick();
        // Select-invalid picks exactly the two invalid ids, 3 and 7.
        assertEquals(new HashSet<>(Arrays.asList(3, 7)), adapter().getSelectedIds());
        // a row's own checkbox: selecting the rest checks "all"
        rowState(0);
        // In manage mode every row shows its checkbox; clicking the four still unchecked completes
        // the set, and the all box turns on by itself.
        for (int i = 0; i < 6; i++) {
            CheckBox check = (CheckBox) collect.getRecyclerGoodsList().getChildAt(i).findViewById(R.id.cb_goods_select);
            assertEquals(View.VISIBLE, check.getVisibility());
            if (!check.isChecked()) {
                check.performClick();
            }
        }
        assertTrue(collect.getCheckboxCollectAll().isChecked());
        // Clears the selection again, so the delete below removes only the invalid pair.
        collect.getCheckboxCollectAll().performClick();

        collect.getLinearInvalidCbx().performClick();
        collect.getLinearCollectDelete().performClick();
        // Deleting the two invalid favourites leaves four, sets the invalid count to 0 and empties
        // the selection.
        await(() -> adapter().getItems().size() == 4);
        assertEquals("0", text(collect.getTvCollectInvalidNum()));
        assertEquals("4", text(collect.getTvCollectAllNum()));
        assertTrue(adapter().getSelectedIds().isEmpty());
    }
}
