/*
 * Starts a job sign-up from the details page. Guests are sent to the login page. A logged-in user
 * gets SignUpDialog for the current job, but only while the apply button still reads "立即报名".
 */
package app.listener.mine;

import android.view.View;

import app.widget.popup.SignUpDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import app.util.SharedPrefs;

import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class JobSignUpClickListener implements View.OnClickListener {
    private final JobDetailsActivity activity;

    public JobSignUpClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SharedPrefs.getInstance().isLoggedIn()){
            // With any other label, such as "已报名", the click does nothing, so the dialog is not
            // offered again for a job already signed up.
            if (activity.tv_apply.getText().equals("立即报名")){
                final PopupInfo popupInfo = new PopupInfo();
                // Tapping outside the dialog does not close it.
                popupInfo.isDismissOnTouchOutside = false;
                BasePopupView popup = new SignUpDialog(activity.activity,activity.jobInfo,new JobDetailsActivity.JobDetailsCallback(){
                    @Override
                    public void updateApplyView() {
                        // The dialog calls this so the button shows the signed-up label.
                        activity.tv_apply.setText("已报名");
                    }
                });
                popup.popupInfo = popupInfo;
                popup.show();
            }
        }else {
            JobDetailsActivity.startPage(activity, LoginActivity.class);
        }
    }
}
