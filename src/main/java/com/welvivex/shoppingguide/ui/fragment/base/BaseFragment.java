/*
 * Follows the pager's user-visible hint rather than hidden state. onVisible() runs when the hint
 * turns true while a view exists, or in onViewCreated if the hint was already true; onInvisible()
 * runs when the hint turns false. initView() runs in onViewCreated, after initLayout() has
 * supplied rootView, so it comes before that first onVisible().
 */
package com.welvivex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page inside a ViewPager. It is visible while the user sees the page (the pager's user-visible
 * hint): onVisible() and onInvisible() follow that, and onVisible() calls lazyLoad(). Subclasses
 * bind their views after onCreateView; initView() runs once they are bound.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Held per instance; it is set on attach and not cleared on detach.
     */
    protected Activity mActivity;
    protected View rootView;
    /** True once initView() has run. */
    protected boolean isPrepared;
    protected boolean isFragmentVisible;
    /** True until the first load. */
    protected boolean isFirstLoad = true;

    /** Inflates rootView. */
    protected abstract void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Runs once the views are bound. */
    protected abstract void initView();

    public abstract void initPresenter();

    protected abstract void lazyLoad();

    public abstract void onNewIntent(Intent intent);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initLayout(inflater, container, savedInstanceState);
        // initLayout() must set rootView; a null return leaves no view, and then onViewCreated,
        // and with it initView(), does not run.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The hint may have arrived before the view existed, so it is checked once here.
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is recorded even when no view exists yet.
        isFragmentVisible = isVisibleToUser;
        if (getView() == null) {
            return; // onViewCreated calls onVisible() once the view is there
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
        // isFirstLoad clears only while isPrepared is true, and this class never sets isPrepared.
        if (isPrepared) {
            isFirstLoad = false;
        }
    }

    protected void onInvisible() {
    }
}
