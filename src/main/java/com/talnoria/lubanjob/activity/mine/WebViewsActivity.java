/*
 * Shows one of two fixed web pages in a WebView, chosen by the "type" extra. "1" loads the user
 * agreement and "2" loads the privacy terms, each with a matching header title. JavaScript is
 * enabled, and a plain WebViewClient keeps link navigation inside this view.
 */
package com.talnoria.lubanjob.activity.mine;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.view.HeaderView;

public class WebViewsActivity extends BaseActivity {
    //标题（布局）
    public HeaderView headView;
    //下方布局(一个webView布局)
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviews);
        initView();
    }

    private void initView() {
        headView = findViewById(R.id.headView);
        // Only the right icon closes the screen; the left icon and the title text do nothing.
        headView.setOnButtonClickListener(new HeaderView.OnButtonClickListener() {
            @Override
            public void onLeftIconClick() {

            }

            @Override
            public void onTextClick() {

            }

            @Override
            public void onRightIconClick() {
                finishWithTransition();
            }
        });
        webView = findViewById(R.id.webview);
        // A default WebViewClient makes the WebView load clicked links itself instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        Bundle extras = getIntent().getExtras();
        // The "type" extra must be present. Any value other than "1" or "2" leaves the page empty
        // and the title unchanged.
        String type = extras.getString("type");
        //type为1对应用户协议
        if (type.equals("1")) {
            headView.setTitleText("用户协议");
            webView.loadUrl("http://h5.example/#/protocol");
        }
        //type为2对应隐私条款
        if (type.equals("2")) {
            headView.setTitleText("隐私条款");
            webView.loadUrl("http://h5.example/#/privacy");
        }
    }
}
