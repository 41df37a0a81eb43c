/*
 * Builds a share poster for one goods item, with three pictures, from the arguments that
 * newInstance packs. After binding, initView sizes one large and two small square pictures and
 * loads three URLs, but only when at least three exist. It then applies the QR visibility flag and
 * passes the bean to bindGoodsInfo for the price, coupon, channel tag, title and expiry text.
 * Later changes to the QR area go through showQrCode, showErrorQr and setTipAndQrVisible, and
 * getImgQrShare exposes that view. The bean and the URL list are kept in fields once they are
 * read.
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
import com.welvivex.shoppingguide.util.date.DateFormatUtil;
import com.welvivex.shoppingguide.util.display.DisplayUtil;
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

/**
 * Description : 带二维码
 */
public class PosterThreeFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    /**
     * The two small pictures; initView sizes both to the same side, derived from the main
     * picture's width.
     */
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    /**
     * Replaced in initView by the list from the arguments, and may become null there.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Read from the arguments in initView. The expiry line in bindGoodsInfo reads this field
     * rather than its parameter.
     */
    private GoodsShareBean goodsBean;

    /**
     * The keys written here must match the ones initView reads; everything reaches the fragment
     * only through setArguments.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picurls, boolean showQr) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(IntentKeys.INTENT_BEAN, shareBean);
        args.putStringArrayList("pics", picurls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    /**
     * No poster-specific presenter logic exists, so a bare BasePresenter satisfies the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * All three pictures are sized before the arguments are read, so they keep these sizes even
     * when there are no arguments.
     */
    @Override
    protected void initView(View inflateView) {
        int posterPicWidth = DisplayUtil.dp2px(260.0);
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = posterPicWidth;
        params.height = posterPicWidth;
        posterPic1.setLayoutParams(params);
        //2,3
        int posterPicWidth2 = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        // Each small side is half the 260 dp main side minus 20 dp. If dp2px gives 520 px for 260
        // dp and 40 px for 20 dp, the side is 260 - 40 = 220 px. The same value is used for both
        // small pictures.
        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = posterPicWidth2;
        params2.height = posterPicWidth2;
        posterPic2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        params3.width = posterPicWidth2;
        params3.height = posterPicWidth2;
        posterPic3.setLayoutParams(params3);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(IntentKeys.INTENT_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Needs at least three URLs; with one or two, nothing is loaded, not even the first
            // picture. URLs beyond the third are ignored, and every picture gets corner radius 5.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoaderUtil.loadWithRadius(picUrls.get(0), posterPic1, 5.0F);
                ImageLoaderUtil.loadWithRadius(picUrls.get(1), posterPic2, 5.0F);
                ImageLoaderUtil.loadWithRadius(picUrls.get(2), posterPic3, 5.0F);
            }
            // The flag defaults to hidden when the entry is absent.
            boolean showQr = bundle.getBoolean("show", false);
            setTipAndQrVisible(showQr);
            bindGoodsInfo(goodsBean);
        }
    }

    private void bindGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            boolean hasCoupon = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatDecimal(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // The paint's flags become exactly strike-through plus anti-alias, replacing any
                // that were set before.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        NumberUtil.formatDecimal(goodsBean.getQuan_price())));
            } else {
                // Without a coupon the prefix comes from getGoods_price_type, and tvPriceOrigin's
                // visibility is left as the layout set it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            // Only is_tmall equal to 1 picks the Tmall tag; any other value gets the Taobao tag.
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = goodsBean.getTitle();
            // A null or empty title keeps the layout's text. Otherwise the first line is indented
            // by 23 dp and later lines are not.
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                spannableString.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is treated as seconds and multiplied by 1000 (for example 3,600 becomes
            // 3,600,000 ms). Month and day are then taken from it to build text of the form
            // M月D日前有效.
            long expireTimeAmp = this.goodsBean.getGoods_end_time() * 1000L;
            String limitDateString = DateFormatUtil.getMonth(expireTimeAmp) + "月"
                    + DateFormatUtil.getDay(expireTimeAmp) + "日前有效";
            tvLimitDate.setText(limitDateString);

        }
    }


    /**
     * The tip and the QR image always change together. A hidden view still holds its space in the
     * layout.
     */
    public void setTipAndQrVisible(boolean showQr) {
        tv_tip1.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the image is replaced; visibility stays as it was.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * An empty or null URL forces the QR view visible, ignoring showQr, and keeps its old image. A
     * non-empty URL is drawn as a QR bitmap, and visibility follows showQr.
     */
    public void showQrCode(String promotionUrl, boolean showQr) {
        if (TextUtils.isEmpty(promotionUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(promotionUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Exposes the bound QR view; it is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
