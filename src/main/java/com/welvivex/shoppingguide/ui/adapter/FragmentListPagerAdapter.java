/*
 * Serves fragments from a caller-owned list that it also rewrites, and takes titles from a
 * parallel list, so titles needs at least as many entries as pages.
 */
package com.welvivex.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over a list of pages and their titles. After a re-creation the pager shows the pages
 * that the fragment manager restored: the list then holds those, so that its callers reach the
 * pages on screen.
 */
public class FragmentListPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * This is the caller's own list, not a copy, so it must support set() and the caller sees
     * every swap.
     */
    private final List<T> pages;
    private final List<String> titles;

    public FragmentListPagerAdapter(FragmentManager manager, List<T> pages, List<String> titles) {
        super(manager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment already held by the manager under this position's
        // tag and calls getItem only when there is none, so after re-creation page can differ from
        // the list entry.
        Object page = super.instantiateItem(container, position);
        pages.set(position, (T) page);
        return page;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
