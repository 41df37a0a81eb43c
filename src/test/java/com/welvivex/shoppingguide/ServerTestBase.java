/*
 * Gives Robolectric tests one ShopServer per test class, started at ShopServer's default port from
 * the stubs/server files, plus helpers that run the main looper until the app's answers are in.
 * ApiClient runs each request on a thread and posts its answer to the main looper, so the helpers
 * must both join those threads and idle the looper. awaitRequests does this after every test,
 * await polls for any condition, login stores a token obtained straight from the server, and
 * awaitGoods returns a list's items once it has some.
 */
package com.welvivex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.model.GoodsBean;
import com.welvivex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.ShopServer;

/**
 * Base of the tests that talk to the stand-in server: starts it where the app's api_base_url
 * points for each test class, and waits for the app's answers.
 */
public abstract class ServerTestBase {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @AfterClass
    public static void stopServer() {
        stop();
    }

    /** Each test ends with none of its requests running and every answer handled. */
    @After
    public void endRequests() throws Exception {
        // Keeps a late answer from one test from landing in the views of the next.
        awaitRequests();
    }

    /**
     * Lets the app's running requests (ApiClient's api-get threads) end and handles their answers,
     * and those of the requests that the answers make.
     */
    public static void awaitRequests() throws Exception {
        // Loops until a pass finds no api-get thread, because handling answers may start new
        // requests, such as the next page.
        boolean running = true;
        while (running) {
            running = false;
            // getAllStackTraces lists only live threads, so a request that has finished no longer
            // appears here.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("api-get")) {
                    running = true;
                    // Waits up to 10 s for each request; a thread still alive after that fails the
                    // test.
                    thread.join(10000);
                    if (thread.isAlive()) {
                        throw new AssertionError("a request still runs after 10 s");
                    }
                }
            }
            // Runs on every pass, including the last one, so answers posted just before their
            // thread ended are still handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static ShopServer start() throws Exception {
        // Starts a server only when none is running, so repeated calls share one. The stubs path
        // is relative to the working directory.
        if (server == null) {
            server = ShopServer.start(ShopServer.DEFAULT_PORT, Paths.get("stubs", "server"));
        }
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            // Cleared so that a later start creates a new server.
            server = null;
        }
    }

    /** Signs the name in at the server and keeps its token, as the login page does. */
    public static void login(Context context, String name) throws Exception {
        // The name goes into the query as it is, so it should contain only URL-safe characters.
        String url = context.getString(R.string.api_base_url) + "user/login?name=" + name;
        try (InputStream in = new URL(url).openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Expects a reply with data.token; a reply without it throws a JSONException before
            // anything is stored.
            LoginStateUtil.saveToken(context, new JSONObject(reply).getJSONObject("data").getString("token"));
        }
    }

    /** The goods that the list shows, once it shows some. */
    public static List<GoodsBean> awaitGoods(final RecyclerView list) throws Exception {
        // Fails after about 10 s if the list stays empty. The cast requires the list's adapter to
        // be a GoodsListAdapter.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return ((GoodsListAdapter) list.getAdapter()).getItems();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 1000 tries with 10 ms sleeps come to about 10 s, plus the time spent idling and
        // checking.
        for (int i = 0; i < 1000; i++) {
            // Idles before each check, so answers already posted count. The sleep gives the
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
