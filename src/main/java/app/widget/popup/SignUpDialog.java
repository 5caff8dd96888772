/*
 * Centered popup whose layout comes from getImplLayoutId and whose views are wired in onCreate,
 * once the popup library has inflated them. Cancel only dismisses; confirm runs the sign-up steps.
 */
package app.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

/**
 * Asks to confirm the sign-up for a job. Confirm marks the button as applied through the callback,
 * so no second popup opens, and signs up on the details page that opened it.
 */
public class SignUpDialog extends CenterPopupView {

    public final JianZhiListInfo jobInfo;
    public final JobDetailsActivity.JobDetailsCallback callback;

    public SignUpDialog(Context context, JianZhiListInfo jobInfo, JobDetailsActivity.JobDetailsCallback callback) {
        super(context);
        this.jobInfo = jobInfo;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sign_up;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(jobInfo.getName());
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.updateApplyView();
                // The order is dismiss, update the apply view, then sign up. The popup must be
                // built with a JobDetailsActivity as its context, or this cast throws.
                JobDetailsActivity.signUp((JobDetailsActivity) getContext());
            }
        });
    }
}
