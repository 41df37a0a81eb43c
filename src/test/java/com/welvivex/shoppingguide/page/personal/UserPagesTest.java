/*
 * Robolectric tests of the login, daily sign-in, message and search activities against the test
 * server. Each test builds its activity with setup(). Refusals made by the page itself are checked
 * at once, while results of server requests are waited for on a view's text or adapter. Every test
 * except the login one signs a named user in through login() first.
 */
package com.welvivex.shoppingguide.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.ServerTestBase;
import com.welvivex.shoppingguide.page.personal.login.UserLoginActivity;
import com.welvivex.shoppingguide.page.personal.msg.MessageActivity;
import com.welvivex.shoppingguide.page.point.SignInActivity;
import com.welvivex.shoppingguide.page.search.SearchActivity;
import com.welvivex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pages that the home page's top bar and search box open. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends ServerTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a TextView's text by id; a missing id or a view of another kind makes it throw.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginRefusesAnEmptyNameAndKeepsTheTokenOfAName() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_name)).setText("  ");
        // A name of only spaces must count as empty: the refusal is read at once without waiting,
        // and no login is saved.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_name_empty), text(login, R.id.tv_login_message));
        assertFalse(LoginStateUtil.isLoggedIn(context));

        ((TextView) login.findViewById(R.id.et_login_name)).setText("lily");
        login.findViewById(R.id.btn_login).performClick();
        // The page finishing marks a successful login, and only then is the saved login state
        // checked.
        await(login::isFinishing);
        assertTrue(LoginStateUtil.isLoggedIn(context));
    }

    @Test
    public void signInSaysWhetherItWasTodaysFirst() throws Exception {
        login(context, "sign-user");
        SignInActivity first = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Both screens sign in the same user on the same day. The server reports a first sign-in
        // only when today is new to that user's sign days, so the second screen must report a
        // repeat.
        await(() -> text(first, R.id.tv_sign_result).equals(first.getString(R.string.sign_in_first)));
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        await(() -> text(again, R.id.tv_sign_result).equals(again.getString(R.string.sign_in_again)));
    }

    @Test
    public void messagesListTheUsersMessages() throws Exception {
        login(context, "msg-user");
        // Opening the sign-in screen adds the check-in message, which must follow the welcome
        // message that login added.
        Robolectric.buildActivity(SignInActivity.class).setup();
        await(() -> true);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv_messages);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Checked by prefix, since a newline and more text follow each message title.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("欢迎，msg-user\n"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith(context.getString(R.string.sign_in_first)));
    }

    @Test
    public void searchListsTheKeywordsGoodsAndRefusesAnEmptyKeyword() throws Exception {
        Intent intent = new Intent(context, SearchActivity.class).putExtra(SearchActivity.EXTRA_KEYWORD, "咖啡");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_search_goods);
        // The keyword from the intent alone starts the search: one good must match, and the box
        // must show the keyword.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("挂耳咖啡20包", ((GoodsListAdapter) list.getAdapter()).getItems().get(0).getTitle());
        assertEquals("咖啡", text(search, R.id.et_search_keyword));

        ((TextView) search.findViewById(R.id.et_search_keyword)).setText("");
        // An emptied keyword is refused by the page itself, so the message is read without
        // waiting.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(search.getString(R.string.search_keyword_empty), text(search, R.id.tv_search_message));
    }
}
