package com.welvivex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import server.ShopServer;

/** Starts the stand-in server where the app's api_base_url points, and waits for the app's answers. */
public final class TestServer {
    private static ShopServer server;

    private TestServer() {
    }

    public static ShopServer start() throws Exception {
        if (server == null) {
            server = ShopServer.start(ShopServer.DEFAULT_PORT, Paths.get("stubs", "server"));
        }
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Signs the name in at the server and keeps its token, as the login page does. */
    public static void login(Context context, String name) throws Exception {
        String url = context.getString(R.string.api_base_url) + "user/login?name=" + name;
        try (InputStream in = new URL(url).openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            LoginStateUtil.saveToken(context, new JSONObject(reply).getJSONObject("data").getString("token"));
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
