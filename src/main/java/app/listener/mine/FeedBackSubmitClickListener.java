/*
 * Checks the feedback form: the feedback text is checked first, then the contact field. Each empty
 * field gets its own prompt toast. When both are filled, it toasts success and closes the page.
 */
package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.FeedBackActivity;

public class FeedBackSubmitClickListener implements View.OnClickListener {
    private final FeedBackActivity activity;

    public FeedBackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exact empty string counts as missing, so input made only of spaces passes.
        if (!activity.et_feedback.getText().toString().equals("")) {
            if (!activity.et_contact.getText().toString().equals("")) {
                activity.showToast("反馈成功");
                activity.finishWithTransition();
            } else {
                activity.showToast("请输入联系方式");
            }
        } else {
            activity.showToast("请输入反馈信息");
        }
    }
}
