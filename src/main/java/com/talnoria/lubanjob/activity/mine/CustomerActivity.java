/*
 * Builds the customer-service screen. On create it fetches contact details with a GET to
 * api/cs/contact and hands the reply to CustomerPhoneCallback. The header and the dial row are
 * then wired to listeners that each receive this activity.
 */
package com.talnoria.lubanjob.activity.mine;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.http.ApiClient;
import app.listener.mine.CustomerDialClickListener;
import app.listener.mine.CustomerHeaderListener;
import app.listener.mine.CustomerPhoneCallback;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.view.HeaderView;

public class CustomerActivity extends BaseActivity {
    public HeaderView headerView;
    public TextView tv_phone;
    public LinearLayout ll_takephone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        headerView = findViewById(R.id.headView);
        tv_phone = findViewById(R.id.tv_phone);
        ll_takephone= findViewById(R.id.ll_takephone);

        headerView.setOnButtonClickListener(new CustomerHeaderListener(this));
        ApiClient.getInstance().get(this, "api/cs/contact", new CustomerPhoneCallback(this));

        ll_takephone.setOnClickListener(new CustomerDialClickListener(this));
    }
}
