/*
 * Copies the company QQ text currently shown in tv_companyQq to the clipboard and toasts a copy
 * message. It stores the ClipboardManager and ClipData in the activity's fields, replacing any
 * earlier ones.
 */
package app.listener.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class JobCopyClickListener implements View.OnClickListener {
    private final JobDetailsActivity activity;

    public JobCopyClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.clipData = ClipData.newPlainText("Label",activity.tv_companyQq.getText().toString());
        activity.clipboard.setPrimaryClip(activity.clipData);
        activity.showToast("复制成功!");
    }
}
