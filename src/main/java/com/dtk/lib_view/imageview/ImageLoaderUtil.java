/*
 * Both load methods set the clip radii on the view at once, then start a new thread per call that
 * runs fetch. A decoded bitmap is posted to the main thread through the shared MAIN handler. Loads
 * aren't ordered against each other, so when two target one view, whichever finishes last is
 * shown.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a picture off the main thread, decodes it and shows it in a SuperDraweeView with rounded
 * corners. A picture that can't be had leaves the view as it was.
 */
public final class ImageLoaderUtil {
    /**
     * Bound to the main looper, since views may only be touched on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoaderUtil() {
    }

    public static void loadWithRadius(String url, SuperDraweeView view, float radius) {
        loadWithCornerRadii(url, view, radius, radius, radius, radius);
    }

    /**
     * Radii in dp, clockwise from the top left corner.
     */
    public static void loadWithCornerRadii(final String url, final SuperDraweeView view, float topLeft,
                                           float topRight, float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        // The radii are scaled from dp to pixels here, so at density 2 a radius of 6 dp becomes 12
        // px.
        view.setCornerRadii(topLeft * density, topRight * density, bottomRight * density, bottomLeft * density);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }, "image-load").start();
    }

    static Bitmap fetch(String url) {
        try {
            // A non-HTTP URL fails this cast and a malformed or null URL throws; both reach the
            // catch and give null.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // The stream is closed before the finally block disconnects, and decodeStream yields
            // null for data that is no image.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
