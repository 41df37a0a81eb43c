/*
 * Builds the app's home screen: a top bar padded below the status bar with search, sign-in and
 * message entries, a tab strip over a paging view of channels, a category grid pop-up, overlay
 * backgrounds and a floating ad. Views arrive two ways. Some are ButterKnife-bound instance
 * fields. Others are static fields filled by findViewById in initLayout, so that static getters
 * and static methods such as handleBackKey and toggleCategoryPop can reach them, and onDestroyView
 * clears those static view fields. A static IndexHomePresenter is created in initPresenter and
 * dropped in onDestroy. It loads data and fills the views it gets back through the IndexHomeView
 * getters. categoryState is reset in initView and otherwise changes only in toggleCategoryPop,
 * which also sets categoryOpened.
 */
package com.welvivex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.common.flag.FlagStore;
import com.welvivex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.welvivex.shoppingguide.page.personal.login.UserLoginActivity;
import com.welvivex.shoppingguide.page.personal.msg.MessageActivity;
import com.welvivex.shoppingguide.page.point.SignInActivity;
import com.welvivex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welvivex.shoppingguide.ui.widget.HackyViewPager;
import com.welvivex.shoppingguide.ui.widget.MyGridView;
import com.welvivex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welvivex.shoppingguide.util.analytics.AnalyticsUtil;
import com.welvivex.shoppingguide.util.analytics.event.core.EventParams;
import com.welvivex.shoppingguide.util.analytics.event.core.EventTracker;
import com.welvivex.shoppingguide.util.log.LogUtil;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.display.DisplayUtil;
import com.welvivex.shoppingguide.util.net.NetSettingNavigator;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {

    /**
     * Callback for visibility changes. onVisible reports true and onInvisible reports false, each
     * only when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private VisibilityListener visibilityListener;
    /**
     * Reset to false in onDestroyView.
     */
    public static boolean homeShown = false;
    /**
     * Holds the argument of the latest toggleCategoryPop call. A close request sets it to false
     * even when the pop-up was not showing.
     */
    public static boolean categoryOpened = false;
    /**
     * 0 means the category pop-up is closed and 1 means it is open. The open button's click
     * handler reads it to decide between showing and hiding.
     */
    private static int categoryState;

    /**
     * Static so that static methods such as refreshPresenter can reach it. It is null before
     * initPresenter runs and again after onDestroy.
     */
    private static IndexHomePresenter presenter;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    /**
     * Stores param in the arguments Bundle under the key "tag", so it survives the fragment being
     * recreated from its arguments.
     */
    public static IndexHomeNewFragment newInstance(String param) {
        IndexHomeNewFragment mHomeFragment = new IndexHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", param);
        mHomeFragment.setArguments(bundle);
        return mHomeFragment;
    }

    private LinearLayout topBase;// 顶部根布局
    private CustomTabLayout tabLayout;
    /**
     * These view references are static so that other classes can reach them through the static
     * getters without holding the fragment. They point into the latest inflated layout and stay
     * null between onDestroyView and the next initLayout.
     */
    public static HackyViewPager viewPager;
    public static View bannerBackground;
    public static View norBackground;
    public static View norBackground2;
    public static View norBackground1;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;

    private static ImageView categoryPickImage;
    private static LinearLayout categoryPickRemind;

    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatBtnNumBase;
    private static LinearLayout floatToTopBase;
    private static RelativeLayout floatBtnBase;
    public static LinearLayout floatBase;
    static LinearLayout dragFloatView;

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false and keeps the result in rootView, the base class field.
        // Every findViewById below searches this tree.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // Pads the top bar by the status bar height so its content starts below the status bar
        // instead of under it.
        int p_top = DisplayUtil.getStatusBarHeight();
        topBase.setPadding(0, p_top, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Passing 0 hides both overlay layers until a non-first page is selected or the category
        // pop-up opens.
        setNorBackground1Alpha(0f);
        setNorBackground2Alpha(0f);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickImage = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {

        // Inflates the tab layout with attachToRoot false and adds it explicitly. The findViewById
        // on the next line can only find the custom tab after this addView.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The negative offset is 28dp converted to pixels.
        tabLayout.setScrollOffset(-DisplayUtil.dp2px(28.0));

        // Needs presenter to exist already, so initPresenter must run before initView. Also needs
        // the ButterKnife fields to be bound, because the listeners below use them.
        presenter.loadData();
        presenter.setupTopBar();
        presenter.setupTabs();
        presenter.setupFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Resets the icon and categoryState together, so a rebuilt view starts with the pop-up
        // closed and matching the stored state.
        categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        // Tapping either the close area or the pop-up's own background closes the pop-up.
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setupCategoryGrid runs on every open, so the categories are reloaded and the
                // item listener is set again each time.
                if (categoryState == 0) {
                    setupCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed pick label in white with the first overlay hidden. Any
                // other page, for example position 2, dims the label to color_white_70 and calls
                // setNorBackground1Alpha(1f), which makes the overlay visible.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBackground1Alpha(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBackground1Alpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its origin before selecting the first page, so the
                // first tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetErrorClick();
    }

    /**
     * These static getters return the shared views of the current layout. Each returns null before
     * initLayout runs or after onDestroyView.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Calls the static presenter. It only works while a fragment instance is alive, because
     * presenter is null before initPresenter and after onDestroy.
     */
    public static void refreshPresenter() {
        presenter.loadData();
    }

    private static Animation categoryAnimation;

    // 返回键只在分类弹层显示时关闭弹层；其他按键一律视为已处理
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // For example, a back press with the pop-up showing closes it and returns true. A back
        // press with the pop-up hidden returns false. Any other key code returns true without
        // doing anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown is true only when the pop-up and all its ancestors are visible and it is
            // attached to a window.
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Static and driven by the shared static views. mActivity is used from a static context here,
     * so it must be a static field of the base class.
     */
    private static void toggleCategoryPop(boolean isShow) {
        categoryOpened = isShow;
        // Opening swaps in the close icon, shows the second overlay, plays the show animation on
        // the grid and sets state 1. It also hides the float buttons: INVISIBLE keeps their layout
        // space, and the drag float view is set to GONE.
        if (isShow) {
            setNorBackground2Alpha(1f);
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_close);

            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            // The icon is reset on every close request. The rest runs only if the pop-up is
            // actually showing, so closing an already closed pop-up leaves categoryState and the
            // overlays as they are.
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setNorBackground2Alpha(0f);
                dragFloatView.setVisibility(View.VISIBLE);
                // The grid plays its dismiss animation first, and the listener hides the whole
                // pop-up base only when it ends. Until then the pop-up stays VISIBLE, so isShown
                // still reports true.
                categoryAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The state is set to closed right away, before the animation ends, so a quick tap
                // on the open button will open the pop-up again.
                categoryState = 0;
            }
        }
    }

    /**
     * 设置移动背景
     */
    private static void setNorBackground1Alpha(float progress) {
        // Only exactly 1.0 or 0.0 changes visibility. Any other value, for example 0.5, only
        // changes alpha and keeps the current visibility. Any exception is swallowed, including
        // when the static views are null after onDestroyView.
        try {
            if (progress == 1.0f) {
                norBackground1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (progress == 0.0f) {
                norBackground1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(progress);
            pickFixationBase3.setAlpha(progress);
        } catch (Exception e) {
        }
    }

    /**
     * 设置移动背景
     */
    private static void setNorBackground2Alpha(float progress) {
        // Same rules as setNorBackground1Alpha, but for the second overlay and pickFixationBase4.
        // toggleCategoryPop uses it to show the overlay on open and hide it on close.
        try {
            if (progress == 1.0f) {
                norBackground2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (progress == 0.0f) {
                norBackground2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(progress);
            pickFixationBase4.setAlpha(progress);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page view with an empty page name.
        AnalyticsUtil.recordPageView(getContext(), "");
        // Presenter failures are swallowed so that the listener below is still notified. This
        // includes a null presenter after onDestroy.
        try {
            presenter.onViewVisible();
            presenter.refreshState();
        }catch (Exception e){

        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Here the listener is told before the presenter call, the reverse of the order in
        // onVisible.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onViewInvisible();
        }catch (Exception e){

        }
        // isPrepared comes from the base class, so this debug line is only logged once the view
        // has been set up.
        if (isPrepared) LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. Binding happens after it returns, so every ButterKnife
        // field is set only from here on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        // When the float base has no layout params, they default to WRAP_CONTENT in both
        // directions.
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // If the params already support margins, only the right margin is changed to 10dp and the
        // other margins are kept. Otherwise they are wrapped in new MarginLayoutParams with
        // margins 0, 0, 10dp, 0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = DisplayUtil.dp2px(10.0);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, DisplayUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(marginLayoutParams);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the ButterKnife fields and clears the static view fields below, so no static
        // field keeps the destroyed layout alive. categoryAnimation and categoryState are left as
        // they are. initView resets categoryState the next time the view is built.
        ButterKnife.unbind(this);
        FlagStore.setFlag("-1");
        homeShown = false;
        viewPager = null;
        bannerBackground = norBackground = norBackground1 = norBackground2 = snapTopLine = snapBottomLine = categoryPopClose = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = strategyBase = categoryPopBase = null;
        categoryGrid = null;
        categoryPickImage = null;
        categoryPickRemind = floatBtnNumBase = floatToTopBase = floatBase = dragFloatView = null;
        floatNumCurrent = floatNumTotal = null;
        floatBtnBase = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared presenter. Later static calls such as refreshPresenter then find it
        // null until initPresenter runs again.
        presenter = null;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Acts only when both the "INTENT_FROM_TYPE" string and the "intentBean" object are
        // present. Any data type other than 6 or 13 is ignored.
        if (null != intent_from_type && null != intentDataBean) {
            int dataType = intentDataBean.getType();
            switch (dataType) {
                case 6:// 分类
                    // For type 6, the bean's url field carries the category id. The pop-up is
                    // closed before the presenter opens that category.
                    String categoryId = intentDataBean.getUrl();
                    toggleCategoryPop(false);
                    presenter.openCategory(categoryId);
                    break;
                case 13:// 首页频道
                    // For type 13, the pager jumps to page 0 without animation and the same intent
                    // is forwarded to that page's channel fragment.
                    viewPager.setCurrentItem(0, false);
                    presenter.getChannelFragment(0).onNewIntent(intent);
                    break;
            }

        }
    }

    /**
     * Closes the pop-up first, so picking a page from the grid or the fixed label always dismisses
     * it, then scrolls to the page with animation.
     */
    private void selectPage(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * The grid position is used directly as the pager index: tapping grid item 3 selects page 3.
     * This relies on the presenter loading categories in the same order as the pager's pages.
     */
    private void setupCategoryGrid() {
        presenter.loadCategories();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectPage(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the three views that registered this fragment as their
        // listener in initView. Any other id does nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:// 搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:// 签到
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:// 消息
                onMessageClick();
                break;
        }
    }

    private void onSearchClick() {
        toggleCategoryPop(false);
        presenter.openSearch();
    }

    private void onMessageClick() {
        toggleCategoryPop(false);
        // Tracks a "click" event with an empty name and position. The route built from those same
        // values is passed on to MessageActivity inside an IntentDataBean under the "intentBean"
        // key.
        EventParams params = new EventParams();
        params.setAction("click");
        params.setEventName("");
        params.setEventPosition("");
        params.setEventType("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), params.getAction(), params.getEventName(), params.getEventPosition(),
                params.getEventType(), params.getExtraData());
        String eventRoute = EventTracker.buildEventRoute(false, params.getEventPosition(), params.getEventName());

        // 未登录时跳转登录页
        if (LoginStateUtil.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    private void onSignClick() {
        toggleCategoryPop(false);
        EventParams params = new EventParams();
        params.setAction("click");
        params.setEventName("");
        params.setEventPosition("");
        params.setEventType("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), params.getAction(), params.getEventName(), params.getEventPosition(),
                params.getEventType(), params.getExtraData());
        // The built route is not used here. Unlike the message flow, SignInActivity is started
        // without extras.
        EventTracker.buildEventRoute(false, params.getEventPosition(), params.getEventName());
        // 未登录时跳转登录页
        if (LoginStateUtil.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * These IndexHomeView getters give the presenter the bound views. They return null outside the
     * window between bind and unbind.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getLinearNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getLinearSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns strategyBase, the static field found by findViewById on the same id as the bound
     * index_home_strategy_base, not the bound field itself.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGridView() {
        return categoryGrid;
    }

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    /**
     * Must run after binding. Only the network-settings link gets a listener here. The reload
     * views are handed out through getErrorReloadLayout.
     */
    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }
}
