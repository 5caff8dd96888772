/*
 * Settings screen with two confirmed actions: clearing the app cache, with its current size shown,
 * and logging out. Clearing runs through CacheManager with a ClearCacheCallback that holds this
 * activity. Logout is offered only when SharedPrefs reports a logged-in user. It empties the
 * stored token, resets the API client's auth header, posts user and message update events, and
 * then closes the screen.
 */
package com.talnoria.lubanjob.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.core.dialog.ConfirmDialog;
import app.http.ApiClient;
import app.listener.mine.SettingHeaderListener;
import app.util.CacheManager;
import app.util.SharedPrefs;
import app.util.ValueHolder;
import app.common.JsonUtils;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.EventCode;
import com.talnoria.lubanjob.view.HeaderView;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {
    //标题（布局）
    public HeaderView headView;
    //下方布局
    public TextView tv_huancun;//顶部缓存大小显示
    public LinearLayout ll_clear;//清除缓存
    public TextView tv_logout;//退出登录
    //缓存自定义对话框
    public ConfirmDialog cpd_clear;
    //退出登录自定义对话框
    public ConfirmDialog cpd_logout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting);
        initView();
    }

    private void initView() {
        headView = findViewById(R.id.headView);
        headView.setOnButtonClickListener(new SettingHeaderListener(this));
        tv_huancun = findViewById(R.id.tv_huancun);
        ll_clear = findViewById(R.id.ll_clear);
        tv_logout = findViewById(R.id.tv_logout);
        // The size label is set here, and again by ClearCacheTask once the cache is cleared.
        tv_huancun.setText(CacheManager.getInstance().getCacheSize(this));
        ll_clear.setOnClickListener(MySettingActivity.this);//清除缓存
        tv_logout.setOnClickListener(MySettingActivity.this);//退出登录
    }

    /**
     * This is the static entry that the clear-cache confirm button calls.
     */
    public static void invokeClearCache(MySettingActivity activity) {
        activity.clearCache();
    }

    public final void clearCache() {
        CacheManager.getInstance().clearAllCache(this, new ClearCacheCallback(this));
    }

    /**
     * Carries the activity to the task that shows the new cache size once the cache is cleared.
     */
    public static class ClearCacheCallback implements CacheManager.ClearCallback {
        /**
         * Held so that work finishing after the clear can still reach this screen.
         */
        public final MySettingActivity activity;

        public ClearCacheCallback(MySettingActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear://清除缓存
                // A new confirm dialog is created on each tap, and only its confirm button gets a
                // listener, which starts the clear.
                cpd_clear = ConfirmDialog.create(this, "提示", "确定要清除缓存吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invokeClearCache(MySettingActivity.this);
                    }
                }, null);
                cpd_clear.show();
                break;
            case R.id.tv_logout://退出登录
                //查看用户是否已登录
                if (!SharedPrefs.getInstance().isLoggedIn()) {
                    showToast("您还未登录");
                } else {
                    cpd_logout = ConfirmDialog.create(this, "提示", "确定要退出登录吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPrefs sp = SharedPrefs.getInstance();
                            // The token is overwritten with an empty string, not removed. commit
                            // writes it synchronously, so it is already stored before the auth
                            // header is reset and the events are posted.
                            sp.editor.putString("user_token", "");
                            sp.editor.commit();
                            ApiClient.getInstance().setAuthHeader();
                            // UPDATE_MESSAGE is the same event MyEnterActivity posts after
                            // cancelling a signup.
                            JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_USER));
                            JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_MESSAGE));
                            // The dialog is dismissed before the activity finishes with its
                            // transition.
                            cpd_logout.dismiss();
                            finishWithTransition();
                        }
                    }, null);
                    cpd_logout.show();
                    break;
                }
        }
    }
}
