/*
 * Tests how the poster fragments render a GoodsShareBean under Robolectric. Each test builds a
 * bean, attaches a fragment to a fresh FragmentActivity and reads the fragment's views. Pictures
 * come from a local HttpServer on a free port that serves one 8×8 PNG for every path; it is
 * started before each test and stopped after it. The fragments load pictures off the main thread,
 * so awaitPictures idles the looper until the drawables appear. The last test encodes a URL with
 * QrCodeUtil and decodes it back with ZXing.
 */
package com.welvivex.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app813466.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.welvivex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.welvivex.shoppingguide.util.picload.QrCodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterFragmentTest {
    private HttpServer server;
    private String picUrl;
    /**
     * A fixed local noon in epoch seconds; the posters' tvLimitDate is expected to print its month
     * and day.
     */
    private final int endTime = endTimeOf(2026, Calendar.JUNE, 18);

    @Before
    public void servePicture() throws Exception {
        // A blank 8×8 ARGB picture compressed to PNG; these bytes are the body of every reply.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below to build picUrl. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so any picture URL on this server gets the same PNG.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        picUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static int endTimeOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is 0-based, as Calendar.JUNE shows. set leaves the milliseconds taken from
        // getInstance in place, and the division to seconds drops them.
        calendar.set(year, month, day, 12, 0, 0);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    /**
     * coupon is the coupon amount as text, "" meaning none, and isTmall 1 or 0 picks the channel
     * tag. The other fields are fixed, so the tests can expect exact text; for example the
     * original price "39.90" is expected as "¥39.9".
     */
    private GoodsShareBean bean(String coupon, int isTmall) {
        GoodsShareBean bean = new GoodsShareBean();
        bean.setQuan_price(coupon);
        bean.setOriginal_price("39.90");
        bean.setPrice("29.9");
        bean.setGoods_price_text("券后");
        bean.setGoods_price_type("活动价");
        bean.setTitle("Cotton T-shirt");
        bean.setIs_tmall(isTmall);
        bean.setGoods_end_time(endTime);
        return bean;
    }

    /**
     * count copies of the one served URL, in a mutable ArrayList; 0 gives an empty list.
     */
    private ArrayList<String> pics(int count) {
        return new ArrayList<>(java.util.Collections.nCopies(count, picUrl));
    }

    private static <F extends Fragment> F show(F fragment) {
        // setup() takes the activity to resumed, and commitNow adds the fragment at once, so its
        // views exist when this returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Idles the main looper until the background picture loads have posted, or 5 s pass. */
    private static void awaitPictures(ImageView... views) throws InterruptedException {
        // 250 tries with 20 ms sleeps come to about 5 s. It returns quietly on time-out, so
        // callers assert afterwards, and a test that expects no picture waits the full time.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (ImageView view : views) {
                // &= rather than &&, so every view is checked on every pass. With no views, all
                // stays true and one idle is enough.
                all &= view.getDrawable() != null;
            }
            if (all) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static int resourceOf(ImageView view) {
        // The resource id the drawable was created from, as Robolectric's shadow records it.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void posterOneShowsTheBeanWithItsCouponAndQrCode() throws Exception {
        // A coupon of "10.00", isTmall 1 and a single picture for posterOne's single picture slot.
        PosterOneFragment poster = show(PosterOneFragment.newInstance(bean("10.00", 1), pics(1), true));
        poster.showQrCode("https://example.com/goods/1", true);

        // The price text is the bean's price unchanged, while the original price loses its
        // trailing zero and the coupon "10.00" is expected to show as a bare 10 before its unit.
        assertEquals("29.9", poster.tvPrice.getText().toString());
        // With a coupon the prefix is goods_price_text followed by ¥; posterThree, with no coupon,
        // expects goods_price_type followed by ¥.
        assertEquals("券后¥", poster.tvPricePre.getText().toString());
        assertEquals("¥39.9", poster.tvPriceOrigin.getText().toString());
        assertEquals(View.VISIBLE, poster.tvPriceOrigin.getVisibility());
        // STRIKE_THRU_TEXT_FLAG is a bit in the paint's flags, so it is masked out rather than
        // compared with the whole value.
        assertTrue((poster.tvPriceOrigin.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("10元券", poster.tvCoupon.getText().toString());
        assertEquals(View.VISIBLE, poster.layoutCoupon.getVisibility());
        // isTmall 1 expects view_ic_tmall_tag_long; posterThree's 0 expects
        // view_ic_taobao_tag_long.
        assertEquals(R.drawable.view_ic_tmall_tag_long, resourceOf(poster.imgGoodsChannel));
        assertEquals("Cotton T-shirt", poster.tvGoodsName.getText().toString());
        // The expected text follows from endTime's month and day in local time.
        assertEquals("6月18日前有效", poster.tvLimitDate.getText().toString());
        assertEquals(View.VISIBLE, poster.tv_tip1.getVisibility());
        assertEquals(View.VISIBLE, poster.getImgQrShare().getVisibility());
        // showQrCode with a URL and true is expected to show the QR view with a generated bitmap,
        // not a resource drawable.
        assertTrue(poster.getImgQrShare().getDrawable() instanceof BitmapDrawable);
        awaitPictures(poster.posterPic1);
        assertNotNull(poster.posterPic1.getDrawable());
        // The top corners are expected to round by 5 dp and the bottom ones to stay square.
        // getCornerRadii gives an x and a y value per corner, starting at the top left, hence four
        // top values followed by four zeros.
        float top = 5 * poster.getResources().getDisplayMetrics().density;
        assertEquals(Arrays.toString(new float[] {top, top, top, top, 0, 0, 0, 0}),
                Arrays.toString(poster.posterPic1.getCornerRadii()));
    }

    @Test
    public void posterThreeWithoutCouponAndTooFewPicturesLoadsNone() throws Exception {
        // Two pictures for a poster that takes three, and no coupon.
        PosterThreeFragment poster = show(PosterThreeFragment.newInstance(bean("", 0), pics(2), false));

        // Without a coupon the coupon layout is INVISIBLE and keeps its space, while the original
        // price is GONE.
        assertEquals(View.INVISIBLE, poster.layoutCoupon.getVisibility());
        assertEquals(View.GONE, poster.tvPriceOrigin.getVisibility());
        assertEquals("活动价¥", poster.tvPricePre.getText().toString());
        assertEquals("29.9", poster.tvPrice.getText().toString());
        assertEquals(R.drawable.view_ic_taobao_tag_long, resourceOf(poster.imgGoodsChannel));
        assertEquals("6月18日前有效", poster.tvLimitDate.getText().toString());
        assertEquals(View.INVISIBLE, poster.tv_tip1.getVisibility());
        assertEquals(View.INVISIBLE, poster.getImgQrShare().getVisibility());
        // No picture is expected, so this waits the full 5 s before the slots are checked as still
        // empty.
        awaitPictures(poster.posterPic1);
        assertNull(poster.posterPic1.getDrawable());
        assertNull(poster.posterPic2.getDrawable());

        // three pictures are enough for this poster
        PosterThreeFragment full = show(PosterThreeFragment.newInstance(bean("", 0), pics(3), false));
        // With enough pictures, all three slots fill.
        awaitPictures(full.posterPic1, full.posterPic2, full.posterPic3);
        assertNotNull(full.posterPic3.getDrawable());
    }

    @Test
    public void posterFourShowsTheBeanAndLoadsFourPictures() throws Exception {
        // A coupon of "5" has no decimals and is expected to show as 5 unchanged.
        PosterFourFragment poster = show(PosterFourFragment.newInstance(bean("5", 1), pics(4), true));
        // The true flag here is expected to put a generated bitmap into the QR view, as in
        // posterOne.
        poster.loadQrCode("https://example.com/goods/4", true);

        assertEquals("5元券", poster.tvCoupon.getText().toString());
        assertEquals("¥39.9", poster.tvPriceOrigin.getText().toString());
        assertEquals(R.drawable.view_ic_tmall_tag_long, resourceOf(poster.imgGoodsChannel));
        assertEquals("6月18日前有效", poster.tvLimitDate.getText().toString());
        assertEquals(View.VISIBLE, poster.tv_tip1.getVisibility());
        assertTrue(poster.getImgQrShare().getDrawable() instanceof BitmapDrawable);
        awaitPictures(poster.posterPic1, poster.posterPic2, poster.posterPic3, poster.posterPic4);
        assertNotNull(poster.posterPic4.getDrawable());
    }

    @Test
    public void anEmptyQrUrlShowsTheQrViewAndKeepsItsImage() {
        // No pictures and a coupon of "1"; only the QR view is checked.
        PosterOneFragment poster = show(PosterOneFragment.newInstance(bean("1", 0), pics(0), false));
        // showErrorQr is expected to put the view_error_qr drawable into the QR view.
        poster.showErrorQr();
        Drawable error = poster.getImgQrShare().getDrawable();
        assertEquals(R.drawable.view_error_qr, shadowOf(error).getCreatedFromResId());

        // An empty URL makes the view visible but leaves the error image in place, which the next
        // assertion compares by identity.
        poster.showQrCode("", false);
        assertEquals(View.VISIBLE, poster.getImgQrShare().getVisibility());
        assertEquals(error, poster.getImgQrShare().getDrawable());

        // A non-empty URL with false hides the QR view, where posterOne's first test with true
        // showed it.
        poster.showQrCode("https://example.com/x", false);
        assertEquals(View.INVISIBLE, poster.getImgQrShare().getVisibility());
    }

    @Test
    public void theQrCodeDecodesBackToItsUrl() throws Exception {
        String url = "https://example.com/share?id=42&from=poster";
        // A URL with query characters, which the QR code must carry unchanged.
        Bitmap bitmap = QrCodeUtil.createQrCode(url);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource reads the bitmap's ARGB ints, and HybridBinarizer turns them back
        // into modules for QRCodeReader.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The text matches only if the whole bitmap, margin included, forms a readable code.
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
