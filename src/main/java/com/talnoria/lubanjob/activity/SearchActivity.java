/*
 * Presents a search screen with a text box and six preset keyword tags. Tapping a tag opens
 * SearchResultActivity with that keyword, while the back button and the keyboard action are
 * handled by separate listeners. On create it also sizes a header view to the status bar height.
 */
package com.talnoria.lubanjob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.listener.SearchBackClickListener;
import app.ui.listener.SearchSubmitListener;

import app.common.JsonUtils;

import com.talnoria.lubanjob.R;

/**
 * 搜索页
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        backButton = findViewById(R.id.iv_back);
        searchInput = findViewById(R.id.et_search);

        TextView header = findViewById(R.id.top);

        //高度补偿
        try {
            // A positive height stretches the header to fill the status bar area, and zero or less
            // hides it. Any exception is printed and leaves the header as laid out.
            int statusBarHeight = JsonUtils.getStatusBarHeight(activity);
            if (statusBarHeight > 0) {
                header.setVisibility(View.VISIBLE);
                header.getLayoutParams().height = statusBarHeight;
            } else {
                header.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.tv_search_1).setOnClickListener(this);
        findViewById(R.id.tv_search_2).setOnClickListener(this);
        findViewById(R.id.tv_search_3).setOnClickListener(this);
        findViewById(R.id.tv_search_4).setOnClickListener(this);
        findViewById(R.id.tv_search_5).setOnClickListener(this);
        findViewById(R.id.tv_search_6).setOnClickListener(this);
        backButton.setOnClickListener(new SearchBackClickListener(this));
        searchInput.setOnEditorActionListener(new SearchSubmitListener(this));
    }

    @Override
    public void onClick(View v) {
        // Stays empty for any view not in the switch, and the result page is still opened with
        // that empty keyword.
        String key = "";
        switch (v.getId()) {
            case R.id.tv_search_1:
                key = "在家可做";
                break;
            case R.id.tv_search_2:
                key = "学生兼职";
                break;
            case R.id.tv_search_3:
                key = "临时工";
                break;
            case R.id.tv_search_4:
                key = "日结";
                break;
            case R.id.tv_search_5:
                key = "周末双休";
                break;
            case R.id.tv_search_6:
                key = "暑假工";
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        // SearchResultActivity reads the keyword back with getStringExtra under this same empty
        // key, so both sides must change together.
        bundle.putString("", key);
        navigateTo(SearchResultActivity.class, bundle);
    }
}
