package app.listener.mine;

import android.app.Activity;

import b.h.c.f.g;
import b.h.c.g.b_2;
import b.h.c.g.e_2;
import app.http.HttpCallback;
import app.util.ValueHolder;
import app.widget.popup.SignUpSuccessDialog;
import b.f.a.a.s.c_2;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class JobSignUpCallback implements HttpCallback {
    private final JobDetailsActivity activity;

    public JobSignUpCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        activity.applyView.setText("已报名");
        Activity context = activity.activity;
        final g popupInfo = new g();
        popupInfo.e = b_2.ScaleAlphaFromCenter;
        b.h.c.f.b_2 popup = new SignUpSuccessDialog(activity.activity, activity.jobInfo);
        e_2 popupType = e_2.Center;
        popup.b_4 = popupInfo;
        popup.p();
        //触发报名功能
        c_2.a(new ValueHolder(819));
    }

    /**
     * hideLoading runs in all three handlers, so whichever one fires clears the indicator set by
     * EnterLoadClickListener-style callers.
     */
    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        JobDetailsActivity.showNotice(activity, message);
    }

    @Override
    public void onComplete(String data) {
        JobDetailsActivity.showInfo(activity, data);
        activity.hideLoading();
    }
}
