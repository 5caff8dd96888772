/*
 * Sets up the feedback form. The feedback and contact inputs are public fields, and tapping the
 * confirm text hands control to FeedBackSubmitClickListener, built with this activity. This
 * activity sends nothing itself.
 */
package com.talnoria.lubanjob.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.listener.mine.FeedBackHeaderListener;
import app.listener.mine.FeedBackSubmitClickListener;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.view.HeaderView;

public class FeedBackActivity extends BaseActivity {
    public HeaderView headerView;
    public EditText et_feedback;
    public EditText et_contact;
    public TextView tv_confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        headerView = findViewById(R.id.headView);
        et_feedback = findViewById(R.id.et_feedback);
        et_contact = findViewById(R.id.et_contact);
        tv_confirm = findViewById(R.id.tv_confirm);

        headerView.setOnButtonClickListener(new FeedBackHeaderListener(this));
        tv_confirm.setOnClickListener(new FeedBackSubmitClickListener(this));
    }
}
