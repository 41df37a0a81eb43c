/*
 * onCreateView inflates the layout, binds the view fields, creates the presenter and then calls
 * initView, in that order. initView can therefore use both the bound fields and the presenter.
 * onDestroyView drops the bindings, while the fragment itself may live on.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment that inflates getLayoutId(), binds its @Bind fields, creates its presenter and then
 * hands the inflated view to initView.
 */
public abstract class BaseMvpFragment extends Fragment {
    protected BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView(View inflateView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
