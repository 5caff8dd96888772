/*
 * Sets up the about screen. The header and the two buttons each get a listener built with this
 * activity, so those listeners act through it.
 */
package com.talnoria.lubanjob.activity.mine;

import android.os.Bundle;
import android.widget.Button;

import app.base.BaseActivity;
import app.listener.mine.AboutAgreementClickListener;
import app.listener.mine.AboutHeaderListener;
import app.listener.mine.AboutPolicyClickListener;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.view.HeaderView;

public class AboutUsActivity extends BaseActivity {
    public HeaderView headerView;
    public Button btn_xieyi, btn_yinsi;
    public Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        headerView = findViewById(R.id.headView);
        btn_xieyi = findViewById(R.id.bt_xieyi);
        btn_yinsi = findViewById(R.id.bt_yinsi);

        // An empty Bundle kept in a public field; it is created before any listener is attached.
        bundle = new Bundle();

        headerView.setOnButtonClickListener(new AboutHeaderListener(this));
        btn_xieyi.setOnClickListener(new AboutAgreementClickListener(this));
        btn_yinsi.setOnClickListener(new AboutPolicyClickListener(this));
    }
}
