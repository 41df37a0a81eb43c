/*
 * Renders one share-poster layout for a product: four images, prices, coupon, store badge, title,
 * expiry date and a QR code. newInstance packs the product bean, image URLs and tip flag into
 * arguments. initView sizes the four images, reads those arguments back, loads images and calls
 * bindGoodsInfo. A host can later call loadQrCode, showErrorQr or setTipVisible, and can grab the
 * QR view through getImgQrShare; all of these need the views bound first.
 */
package com.welvivex.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.welvivex.shoppingguide.util.display.DisplayUtil;
import com.welvivex.shoppingguide.util.date.DateFormatUtil;
import com.welvivex.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.density.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    private GoodsShareBean goodsShareBean;
    /**
     * Starts empty, but initView replaces it with whatever the arguments hold, which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The "pics" and "show" keys must match the literals read in initView; a renamed key silently
     * yields null or false there.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean tipVisible) {
        Bundle bundle = new Bundle();
        PosterFourFragment posterFragment = new PosterFourFragment();
        bundle.putSerializable(IntentKeys.INTENT_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", tipVisible);
        posterFragment.setArguments(bundle);
        return posterFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View fragmentRootView) {
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // dp2px must return an integer type here, since the result is assigned to int width; with
        // 520 for 260dp and 40 for 20dp, the main image becomes 480 px square.
        layoutParams1.width = DisplayUtil.dp2px(260.0) - DisplayUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Integer division truncates before subtracting: with 520 and 40, 520 / 3 is 173, so each
        // thumbnail is 133 px square.
        layoutParams2.width = DisplayUtil.dp2px(260.0) / 3 - DisplayUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DisplayUtil.dp2px(260.0) / 3 - DisplayUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DisplayUtil.dp2px(260.0) / 3 - DisplayUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        ////未接收到商品详情数据，不再初始化view
        Bundle bundle = getArguments();
        // With no arguments nothing below runs, so images, prices and tips keep their layout
        // defaults.
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(IntentKeys.INTENT_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Requires at least four URLs; with three or fewer, or a null list, no image is loaded
            // at all, not even the first ones.
            if (picUrls != null && picUrls.size() > 3) {
                ImageLoaderUtil.loadWithRadius(picUrls.get(0), posterPic1, 5.0f);
                ImageLoaderUtil.loadWithRadius(picUrls.get(1), posterPic2, 5.0f);
                ImageLoaderUtil.loadWithRadius(picUrls.get(2), posterPic3, 5.0f);
                ImageLoaderUtil.loadWithRadius(picUrls.get(3), posterPic4, 5.0f);
            }
            // A missing "show" flag defaults to false, which hides the tip and QR view.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    /**
     * 设置商品信息
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        // A null bean leaves every text and badge view as laid out.
        if (goodsShareBean != null) {
            ////判断是否有优惠券，有优惠券，则显示原价，优惠券，以及券后价，否则只显示活动价，及活动类型（劵后价，折后价等）

            if (NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                tvPriceOrigin.setText("¥" + NumberUtil.formatDecimal(goodsShareBean.getOriginal_price()));
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside
                // strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // The price label text is placed before the currency sign, e.g. a label then "¥".
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                // Produces the coupon amount followed by the yuan-coupon suffix, e.g. 10 gives
                // "10元券".
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatDecimal(goodsShareBean.getQuan_price())));

            } else {
                // INVISIBLE rather than GONE keeps the coupon row's space, so the layout does not
                // shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Only the value 1 picks the first badge; every other value falls to the second.
            if (goodsShareBean.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString titleSpan = new SpannableString(goodsName);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line by 23dp and
                // leaves later lines flush.
                titleSpan.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, titleSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(titleSpan);
            }
            // The stored value is scaled by 1000 to milliseconds, e.g. 1500 becomes 1500000; the
            // long literal makes the multiply run in long arithmetic even if the getter returns
            // int. This reads the field, which initView sets before calling.
            long endLong = this.goodsShareBean.getGoods_end_time() * 1000L;
            String endStr = DateFormatUtil.getMonth(endLong) + "月" + DateFormatUtil.getDay(endLong) + "日前有效";
            tvLimitDate.setText(endStr);
        }
    }

    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }


    /**
     * Tip and QR view toggle together; INVISIBLE keeps their space in the poster.
     */
    public void setTipVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String qrCodeUrl, boolean visible) {
        // An empty or null URL forces the QR view visible, ignoring the flag, so whatever drawable
        // it holds, such as the error image, shows.
        if (TextUtils.isEmpty(qrCodeUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            // The QR bitmap is generated from the URL on the calling thread before being set.
            Bitmap bitmap = QrCodeUtil.createQrCode(qrCodeUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Gives callers the QR view itself, e.g. to change its image or visibility directly.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
