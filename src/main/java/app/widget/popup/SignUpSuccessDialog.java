/*
 * Centered popup showing a fixed prefix followed by the job's name, closed by its single confirm
 * button.
 */
package app.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

/**
 * Tells that the sign-up for the job went through.
 */
public class SignUpSuccessDialog extends CenterPopupView {

    public final JianZhiListInfo jobInfo;

    public SignUpSuccessDialog(Context context, JianZhiListInfo jobInfo) {
        super(context);
        this.jobInfo = jobInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sign_up_success;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText("报名成功：" + jobInfo.getName());
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does nothing else; no result is passed back.
                dismiss();
            }
        });
    }
}
