/*
 * Shows the logged-in user's profile for editing, using a User passed as a serialized extra under
 * "userInfo". The nickname is shown only as a hint, while the phone and signature are shown as
 * text. Saving is handled by InfoSaveClickListener, which receives this activity and can read its
 * public fields and user.
 */
package com.talnoria.lubanjob.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.listener.mine.InfoHeaderListener;
import app.listener.mine.InfoSaveClickListener;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.User;
import com.talnoria.lubanjob.view.HeaderView;

public class MyInfoActivity extends BaseActivity {
    //标题（布局）
    public HeaderView headView;
    //未填写部分(数据绑定)
    public EditText et_nickname;//昵称
    public EditText et_sign;//签名
    //手机号
    public TextView tv_phone;
    //保存
    public TextView tv_confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        Bundle bundle = getIntent().getExtras();
        // The caller must supply extras holding "userInfo", because initView dereferences user
        // right after this.
        user = (User) bundle.getSerializable("userInfo");
        initView();
    }

    private void initView() {
        headView = findViewById(R.id.headView);
        et_nickname = findViewById(R.id.et_nickname);
        et_sign = findViewById(R.id.et_sign);
        tv_phone = findViewById(R.id.tv_phone);
        tv_confirm = findViewById(R.id.tv_confirm);
        headView.setOnButtonClickListener(new InfoHeaderListener(this));
        //昵称
        et_nickname.setHint(user.getUserName());
        //手机号
        tv_phone.setText(user.getMobile());
        //个性签名
        et_sign.setText(user.getUserSignature());
        //确定
        tv_confirm.setOnClickListener(new InfoSaveClickListener(this));
    }

    public User user;

    /**
     * Both static helpers only toast the text they are given on the passed activity.
     */
    public static void toastNotice(MyInfoActivity activity, String notice) {
        activity.showToast(notice);
    }

    public static void toastMessage(MyInfoActivity activity, String message) {
        activity.showToast(message);
    }
}
