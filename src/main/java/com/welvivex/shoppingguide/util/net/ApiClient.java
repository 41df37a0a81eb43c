/*
 * Each get runs on its own new thread named "api-get", reads the whole body, parses it as JSON and
 * posts exactly one callback to the main looper. Either onSuccess or onFailure runs, never both. A
 * reply with a non-zero or missing code, a body that is not JSON, and any I/O error or timeout all
 * end in onFailure. Nothing is cached or retried, and a callback has no way to cancel its request.
 * Callers that may outlive the answer must ignore it themselves, as GoodsListLoader does with its
 * request number.
 */
package com.welvivex.shoppingguide.util.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app813466.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests to the back end at the api_base_url setting. The reply, {"code":0,"data":…} or
 * {"code":1,"msg":…}, is read on a background thread and handed to the callback on the main thread.
 */
public final class ApiClient {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread called get.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        /** data is the reply's data: a JSONObject, a JSONArray or null. */
        void onSuccess(Object data);

        void onFailure(String message);
    }

    private ApiClient() {
    }

    /** The absolute URL of a path such as "goods?cid=1". */
    public static String url(Context context, String path) {
        // This is plain concatenation, so the base setting must end with '/' for a path such as
        // "goods?cid=1" to form a proper URL.
        return context.getString(R.string.api_base_url) + path;
    }

    public static void get(Context context, final String path, final Callback callback) {
        final String url = url(context, path);
        // ServerTestBase.awaitRequests finds running requests by the thread name "api-get".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                String failure = null;
                try {
                    // fetch also returns the body of error statuses, so a non-JSON error page
                    // throws here and is reported as a network error.
                    JSONObject reply = new JSONObject(fetch(url));
                    // A missing code counts as 1, so a reply without a code fails with its msg, or
                    // with "request failed" when that is missing too.
                    if (reply.optInt("code", 1) == 0) {
                        data = reply.opt("data");
                        // A JSON null is turned into Java null, so callers can test data == null.
                        data = data == JSONObject.NULL ? null : data;
                    } else {
                        failure = reply.optString("msg", "request failed");
                    }
                } catch (Exception e) {
                    // Any exception lands here: connection, timeout, reading or parsing. If the
                    // exception has no message, the text reads "network error: null".
                    failure = "network error: " + e.getMessage();
                }
                // These are copied into finals for the posted Runnable. message being null is the
                // only sign of success.
                final Object result = data;
                final String message = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        }, "api-get").start();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connection may take 5 s and each read 10 s; going over either throws, and the
        // request becomes a network error.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // From status 400 up the error body is read instead, so a JSON error reply still
            // reaches the code and msg check.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading throws, so no connection is left open.
            connection.disconnect();
        }
    }
}
