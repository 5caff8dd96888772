/*
 * Shows a summary of the job passed in the "message" extra. On open it posts a JSON body with the
 * job id and userRead "1" to the sign-up update endpoint. The contact icon becomes QQ when the job
 * has a QQ number and WeChat otherwise, and showQQ keeps that choice for code that reads this
 * activity. With no job in the extras, only the header is wired.
 */
package com.talnoria.lubanjob.activity.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.http.ApiClient;
import app.listener.message.ContactCopyClickListener;
import app.listener.message.MessageHeaderListener;
import app.listener.message.MessageRequestCallback;

import com.bumptech.glide.Glide;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;
import com.talnoria.lubanjob.view.RoundImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {


    public HeaderView headerView;
    public RoundImageView riv_head;
    public ImageView iv_wechat;
    public TextView tv_name;
    public TextView tv_money;
    public TextView tv_type;

    public ClipboardManager clipboard;
    public ClipData clipData;
    public JianZhiListInfo jobInfo;

    /**
     * True when the job has a non-empty QQ number, false otherwise; it is set only when a job was
     * passed in.
     */
    public boolean showQQ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);

        Bundle bundle = getIntent().getExtras();
        jobInfo = (JianZhiListInfo) bundle.getSerializable("message");

        headerView = findViewById(R.id.headView);

        riv_head = findViewById(R.id.riv_head);
        iv_wechat = findViewById(R.id.iv_wechat);
        tv_name = findViewById(R.id.tv_name);
        tv_money = findViewById(R.id.tv_money);
        tv_type = findViewById(R.id.tv_type);

        headerView.setOnButtonClickListener(new MessageHeaderListener(this));

        if (jobInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("jzId", jobInfo.getId());
                jsonObject.put("userRead", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is sent as its text form, such as {"jzId":…,"userRead":"1"}, with a UTF-8
            // JSON media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
            ApiClient.getInstance().postBody(this, "api/jianzhi/updateSignup", body, new MessageRequestCallback(this));
            Glide.with(MessageDetailActivity.this).load(jobInfo.getCompanyImage()).into(riv_head);
            if (!TextUtils.isEmpty(jobInfo.getCompanyQq())) {
                iv_wechat.setImageResource(R.mipmap.ic_messagedetail_qq);
                showQQ = true;
            } else {
                iv_wechat.setImageResource(R.mipmap.ic_messagedetail_wechat);
                showQQ = false;
            }

            iv_wechat.setOnClickListener(new ContactCopyClickListener(this));

            tv_name.setText(jobInfo.getName());
            tv_money.setText(jobInfo.getWagemax());
            // Wage type, job time and sex are joined into one line with " | " between them.
            tv_type.setText(jobInfo.getWagetype() + " | " + jobInfo.getJobtime() + " | " + jobInfo.getSex());
        }
    }
}
