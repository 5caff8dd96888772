package app.listener.mine;

import android.app.Activity;
import android.view.View;

import app.widget.popup.SignUpDialog;
import b.h.c.f.b_2;
import b.h.c.f.d_2;
import b.h.c.f.g;
import b.h.c.g.e_2;

import app.util.SharedPrefs;

import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class JobSignUpClickListener implements View.OnClickListener {
    private final JobDetailsActivity activity;

    public JobSignUpClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * A logged-out user is sent to login. The sign-up popup opens only while the button reads
     * 立即报名; once it reads 已报名, clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        if (SharedPrefs.getInstance().isLoggedIn()){
            if (activity.applyView.getText().equals("立即报名")){
                Activity context = activity.activity;
                final g popupInfo = new g();
                popupInfo.m = false;
                // The callback sets the button to 已报名, which stops a second popup from opening.
                b_2 popup = new SignUpDialog(activity.activity,activity.jobInfo,new JobDetailsActivity.JobDetailsCallback(){
                    @Override
                    public void upateApplyView() {
                        activity.applyView.setText("已报名");
                    }
                });
                if (popup instanceof d_2) {
                    e_2 popupType = e_2.Center;
                } else {
                    e_2 popupType = e_2.Bottom;
                }
                popup.b_4 = popupInfo;
                popup.p();
            }
        }else {
            JobDetailsActivity.startPage(activity, LoginActivity.class);
        }
    }
}
