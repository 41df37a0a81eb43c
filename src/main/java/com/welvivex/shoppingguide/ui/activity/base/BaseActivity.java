/*
 * Gives its subclasses one fixed start-up sequence and releases the ButterKnife bindings on
 * destroy; it also serves as a click listener that subclasses can pass to their views.
 */
package com.welvivex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * An activity that sets getLayoutId() as its content, binds its @Bind fields, reads its intent,
 * creates its presenter, sets its views up and loads its data, in that order. It listens to the
 * clicks of the views it hands itself to.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String tag = "";

    public abstract int getLayoutId();

    public abstract void createPresenter();

    /** Reads intent's extras into the fields. */
    protected abstract void readIntentExtras();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes before binding, because ButterKnife looks the @Bind views up in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        // Extras are read before the presenter is created, so the presenter and the views can use
        // them; loadData() runs last, once the views are set up.
        readIntentExtras();
        createPresenter();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
