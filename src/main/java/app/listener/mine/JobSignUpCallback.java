/*
 * Handles the reply to a job sign-up. On success it hides loading, relabels the apply button,
 * shows SignUpSuccessDialog for the job with a scale-and-fade animation, and posts UPDATE_MESSAGE.
 * On error it hides loading and shows the message. On completion it passes the data to showInfo
 * and hides loading.
 */
package app.listener.mine;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import app.http.HttpCallback;
import app.util.ValueHolder;
import app.widget.popup.SignUpSuccessDialog;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.entity.EventCode;

public class JobSignUpCallback implements HttpCallback {
    private final JobDetailsActivity activity;

    public JobSignUpCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        // The new label no longer equals "立即报名", so JobSignUpClickListener stops opening the
        // sign-up dialog for this job.
        activity.tv_apply.setText("已报名");
        final PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        BasePopupView popup = new SignUpSuccessDialog(activity.activity, activity.jobInfo);
        popup.popupInfo = popupInfo;
        popup.show();
        //触发报名功能
        JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_MESSAGE));
    }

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
