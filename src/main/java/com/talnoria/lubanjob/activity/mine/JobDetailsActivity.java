/*
 * Shows the full details of one part-time job and handles signing up for it and favouriting it.
 * onCreate first renders the job passed in the "jianzhi_info" extra through bindJobDetails, then
 * requests the same job by id. signUp and toggleFavorite send their own requests.
 * loadFavoriteState updates the favourite and sign-up fields on jobInfo and renders again, so
 * jobInfo is the state every bind reads. The static helpers take the activity as their first
 * argument and forward to its instance methods.
 */
package com.talnoria.lubanjob.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.listener.mine.JobFavoriteClickListener;
import app.listener.mine.JobCollectCallback;
import app.listener.mine.JobCopyClickListener;
import app.listener.mine.JobDetailsRequestCallback;
import app.listener.mine.JobHeaderListener;
import app.listener.mine.JobSignUpCallback;
import app.listener.mine.JobSignUpClickListener;
import app.util.SharedPrefs;
import app.common.JsonUtils;
import app.text.format.url.StringUtils;

import com.bumptech.glide.Glide;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;
import com.talnoria.lubanjob.view.MyRatingBar;
import com.talnoria.lubanjob.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class JobDetailsActivity extends BaseActivity {
    public HeaderView headerView;
    public TextView tv_apply;
    public TextView tv_favorite;
    public TextView tv_jobname;
    public TextView tv_wagemax;
    public TextView tv_jobtype;
    public TextView tv_applytype;
    public TextView tv_companyQq;
    public TextView tv_copynum;
    public TextView tv_jobdescribe;
    public TextView tv_amountmax;
    public TextView tv_jobtime;
    public TextView tv_jobsite;
    public TextView tv_companyName;
    public MyRatingBar myRatingBar;
    /**
     * The job shown on this screen. It comes from the intent extra and is updated in place by
     * loadFavoriteState.
     */
    public JianZhiListInfo jobInfo;
    public ClipboardManager clipboard;
    public ClipData clipData;
    public RoundImageView iv_companyheader;
    public ImageView iv_qqwx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobdetails);

        jobInfo = (JianZhiListInfo) getIntent().getSerializableExtra("jianzhi_info");

        headerView = findViewById(R.id.headView);
        myRatingBar = findViewById(R.id.myRatingBar);
        tv_apply = findViewById(R.id.tv_apply);
        tv_favorite = findViewById(R.id.tv_favorite);
        tv_jobname = findViewById(R.id.tv_jobname);
        tv_wagemax = findViewById(R.id.tv_wagemax);
        tv_jobtype = findViewById(R.id.tv_jobtype);
        tv_applytype = findViewById(R.id.tv_applytype);
        tv_companyQq = findViewById(R.id.tv_companyQq);
        tv_copynum = findViewById(R.id.tv_copynum);
        tv_jobdescribe = findViewById(R.id.tv_jobdescribe);
        tv_amountmax = findViewById(R.id.tv_amountmax);
        tv_jobtime = findViewById(R.id.tv_jobtime);
        tv_jobsite = findViewById(R.id.tv_jobsite);
        tv_companyName = findViewById(R.id.tv_companyName);
        iv_companyheader = findViewById(R.id.iv_companyheader);
        iv_qqwx = findViewById(R.id.iv_qqwx);

        tv_apply.setOnClickListener(new JobSignUpClickListener(this));
        tv_favorite.setOnClickListener(new JobFavoriteClickListener(this));
        tv_copynum.setOnClickListener(new JobCopyClickListener(this));
        headerView.setOnButtonClickListener(new JobHeaderListener(this));

        // Renders the passed-in data at once, before the detail request below returns.
        bindJobDetails();

        // Requests the server copy of this job by its id; the reply goes to
        // JobDetailsRequestCallback.
        ApiClient.getInstance().get(activity, StringUtils.buildUrl("api/jianzhi/getJianzhiBykey", "?jzId=").append(jobInfo.getId()).toString(), new JobDetailsRequestCallback(this));
    }

    /**
     * 报名兼职
     *

     */
    public static void signUp(final JobDetailsActivity that) {
        // Shows a loading indicator, then sends a GET to addSignup with this job's id, with the
        // reply going to JobSignUpCallback. This method does not hide the indicator itself.
        that.showLoading("正在报名...");
        ApiClient.getInstance().get(that.activity, StringUtils.buildUrl("api/jianzhi/addSignup", "?jzId=").append(that.jobInfo.getId()).toString(), new JobSignUpCallback(that));
    }

    public static void startPage(JobDetailsActivity activity, Class c) {
        activity.navigateTo(c);
    }

    /**
     * Same effect as startPage: both forward to the instance navigateTo.
     */
    public static void navigateTo(JobDetailsActivity activity, Class c) {
        activity.navigateTo(c);
    }

    /**
     * This helper and the five after it all pass the text unchanged to showToast.
     */
    public static void showMessage(JobDetailsActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showTip(JobDetailsActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showError(JobDetailsActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showHint(JobDetailsActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showNotice(JobDetailsActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showInfo(JobDetailsActivity activity, String s) {
        activity.showToast(s);
    }

    /**
     * 收藏、取消收藏兼职
     *

     * @param isServiceNeed 是否请求服务器
     */
    public static void toggleFavorite(final JobDetailsActivity that, boolean isServiceNeed) {
        // The next state comes from the label now shown, not from jobInfo. The collected label
        // flips to the uncollected one with code 2, and any other label flips to the collected one
        // with code 1.
        Drawable drawable;
        int isCollected;
        if (that.tv_favorite.getText().equals("已收藏")) {
            isCollected = 2;
            that.tv_favorite.setText("点击收藏");
            drawable = that.getResources().getDrawable(R.mipmap.icon_favorite);
        } else {
            isCollected = 1;
            that.tv_favorite.setText("已收藏");
            drawable = that.getResources().getDrawable(R.mipmap.icon_favorite_select);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size. Without bounds the icon does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        that.tv_favorite.setCompoundDrawables(drawable, null, null, null);

        // With isServiceNeed false, only the label and icon change. With true, the new state is
        // also posted; for example, a label that read collected leads to api/favorite/remove.
        if (isServiceNeed) {
            String actionUrl;
            // 收藏状态 1-收藏 2-取消
            if (isCollected == 1) {
                actionUrl = "api/favorite/add";
            } else {
                actionUrl = "api/favorite/remove";
            }
            // The saved login token and the job id are the post parameters, and the reply goes to
            // JobCollectCallback.
            Map params = new HashMap<>();
            params.put("token", SharedPrefs.getInstance().getToken());
            params.put("jz_id", that.jobInfo.getId());
            ApiClient.getInstance().post(that.activity, actionUrl, params, new JobCollectCallback(that));
        }
    }

    /**
     * 根据兼职的ID来获取它的报名状态和收藏状态，
     * 然后绑定UI控件
     */
    public final void loadFavoriteState() {
        // On success, copies result.favorite and result.signupStatus into jobInfo and re-renders
        // everything through bindJobDetails.
        ApiClient.getInstance().get(activity, StringUtils.buildUrl("api/jianzhi/getSignupFavoriteByUser", "?jzId=").append(jobInfo.getId()).toString(), new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // hideLoading runs in every callback path, so any indicator shown before this
                // request is dismissed whatever the outcome.
                hideLoading();
                try {
                    String result = JsonUtils.getString(json, "result");
                    jobInfo.setFavorite(JsonUtils.getString(result, "favorite"));
                    jobInfo.setSignupStatus(JsonUtils.getString(result, "signupStatus"));
                    bindJobDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void onComplete(String json) {
                hideLoading();
            }
        });
    }

    /**
     * Writes every jobInfo field into the views and does nothing when jobInfo is null. It runs
     * more than once, and each call resets all labels and icons.
     */
    public final void bindJobDetails() {
        if (jobInfo != null) {
            // A non-empty QQ number takes priority and shows with the QQ icon. Otherwise the
            // WeChat icon and WeChat id appear in the same text view.
            if (!TextUtils.isEmpty(jobInfo.getCompanyQq())) {
                iv_qqwx.setImageResource(R.mipmap.icon_qq);
                tv_companyQq.setText(jobInfo.getCompanyQq());
            } else {
                iv_qqwx.setImageResource(R.mipmap.icon_weixin);
                tv_companyQq.setText(jobInfo.getCompanyWx());
            }

            tv_apply.setText(jobInfo.getSignupStatus());
            // The favourite text is the server value as-is, and the icon is picked by comparing it
            // with the collected label, so only an exact match shows the selected icon.
            tv_favorite.setText(jobInfo.getFavorite());
            if (tv_favorite.getText().equals("已收藏")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_favorite_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_favorite.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_favorite);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_favorite.setCompoundDrawables(drawable, null, null, null);
            }

            tv_jobname.setText(jobInfo.getName());
            tv_wagemax.setText(jobInfo.getWagemax());
            // tv_jobtype and tv_applytype both get the same joined line of wage type, job time and
            // sex.
            tv_jobtype.setText(jobInfo.getWagetype() + " | " + jobInfo.getJobtime() + " | " + jobInfo.getSex());
            tv_applytype.setText(jobInfo.getWagetype() + " | " + jobInfo.getJobtime() + " | " + jobInfo.getSex());
            tv_jobdescribe.setText(jobInfo.getJobdescribe());
            tv_amountmax.setText(jobInfo.getAmountmax());
            tv_jobtime.setText(jobInfo.getWorktime());
            tv_jobsite.setText(jobInfo.getJobsite());
            tv_companyName.setText(jobInfo.getCompanyName());

            myRatingBar.setStarNum(jobInfo.getScore());

            Glide.with(activity).load(jobInfo.getCompanyImage()).into(iv_companyheader);
        }
    }


    /**
     * Declares a single hook for refreshing the apply view; this activity does not implement it.
     */
    public interface JobDetailsCallback {
        void updateApplyView();
    }
}
