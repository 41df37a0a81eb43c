/*
 * Holds one GoodsListLoader for the whole screen and points it at a new keyword query on each
 * search. The loader's onLoaded callback writes the result count. A search runs once at creation,
 * using the keyword passed in EXTRA_KEYWORD, and again on each button tap.
 */
package com.welvivex.shoppingguide.page.search;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.util.recycler.GoodsListLoader;

/**
 * A keyword field, holding the home page's recommendation at first, and the goods whose title has
 * the keyword.
 */
public class SearchActivity extends AppCompatActivity {
    public static final String EXTRA_KEYWORD = "keyword";
    private EditText keywordField;
    private TextView message;
    private GoodsListLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keywordField = (EditText) findViewById(R.id.et_search_keyword);
        message = (TextView) findViewById(R.id.tv_search_message);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_search_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        // search() replaces the starting path before any load that this class asks for.
        loader = new GoodsListLoader(list, "goods").setOnLoaded(new Runnable() {
            @Override
            public void run() {
                // Runs after each load and reads the loader's total, so the count matches the last
                // query.
                message.setText(getString(R.string.search_result_count, loader.getTotal()));
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // A missing extra leaves the field empty, and the search() call below then shows
        // search_keyword_empty instead of loading.
        keywordField.setText(getIntent().getStringExtra(EXTRA_KEYWORD));
        search();
    }

    private void search() {
        String keyword = keywordField.getText().toString().trim();
        // An empty keyword leaves the loader and the results already shown untouched.
        if (keyword.isEmpty()) {
            message.setText(R.string.search_keyword_empty);
            return;
        }
        // The path must be set before loadFirstPage(); a keyword of red tea becomes
        // goods?kw=red%20tea.
        loader.setPath("goods?kw=" + Uri.encode(keyword));
        loader.loadFirstPage();
    }
}
