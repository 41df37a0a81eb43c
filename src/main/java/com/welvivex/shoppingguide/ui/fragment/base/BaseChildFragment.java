/*
 * Tracks whether an index page is both resumed and not hidden, calling onVisible() on entering
 * that state and onInvisible() on leaving it. The base onVisible() calls lazyLoad(), so a subclass
 * decides there whether to load. The presenter is created in onCreate, before any view exists.
 * Views are bound with ButterKnife in onCreateView, before initView() runs.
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

import butterknife.ButterKnife;

/**
 * An index page of IndexActivity, which shows one page and hides the others. The page is visible
 * while it is shown and resumed: onVisible() and onInvisible() follow that, and onVisible() calls
 * lazyLoad().
 */
public abstract class BaseChildFragment extends Fragment {
    /** The activity that hosts the index pages, while they are attached. */
    protected static Activity mActivity;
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
        // mActivity is static, so one value serves every page: each attach sets it, and any page's
        // detach clears it for all of them.
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initLayout(inflater, container, savedInstanceState);
        // initLayout() must have set rootView, because both the binding and the returned view use
        // it.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page resumed while hidden stays invisible until onHiddenChanged shows it.
        if (!isHidden()) {
            setFragmentVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible page reports onInvisible(), so a page that is already invisible is not
        // told a second time.
        if (isFragmentVisible) {
            setFragmentVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume the change is left to onResume(); while resumed, showing the page calls
        // onVisible() and so lazyLoad(), and hiding it calls onInvisible().
        if (isResumed()) {
            setFragmentVisible(!hidden);
        }
    }

    private void setFragmentVisible(boolean visible) {
        isFragmentVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
        // isFirstLoad turns false only on a visible call made while isPrepared is true, and this
        // class never sets isPrepared.
        if (isPrepared) {
            isFirstLoad = false;
        }
    }

    protected void onInvisible() {
    }
}
