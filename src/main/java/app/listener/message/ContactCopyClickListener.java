/*
 * Copies the company's contact id to the clipboard and then opens an external chat app. When
 * showQQ is set it copies the QQ number and opens an mqqwpa chat URI built from it. Otherwise it
 * copies the Wx id and sends a launcher intent to a fixed package and activity. A toast reports
 * the jump, or reports that the app is missing when the launch throws.
 */
package app.listener.message;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talnoria.lubanjob.activity.message.MessageDetailActivity;

public class ContactCopyClickListener implements View.OnClickListener {
    private final MessageDetailActivity activity;

    public ContactCopyClickListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In both branches the clipboard copy happens before the launch, so the id is still copied
        // when no app can be opened.
        if (activity.showQQ) {
            try {
                activity.clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                activity.clipData = ClipData.newPlainText("Label", activity.jobInfo.getCompanyQq());
                activity.clipboard.setPrimaryClip(activity.clipData);
                final String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + activity.jobInfo.getCompanyQq();
                // onClick runs on the UI thread, where runOnUiThread runs the action at once, so
                // an exception from startActivity reaches the catch below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                        Toast.makeText(activity, "跳转QQ...", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // This branch catches every Exception, while the Wx branch below catches only
                // ActivityNotFoundException.
                e.printStackTrace();
                Toast.makeText(activity, "检测到您的手机没有安装QQ,请安装后使用该功能", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                activity.clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                activity.clipData = ClipData.newPlainText("Label", activity.jobInfo.getCompanyWx());
                activity.clipboard.setPrimaryClip(activity.clipData);
                // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component opens that app's
                // main screen; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                        Toast.makeText(activity, "跳转微信...", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (ActivityNotFoundException e) {
                // Other exception types are not caught here and propagate out of onClick.
                e.printStackTrace();
                Toast.makeText(activity, "检测到您的手机没有安装微信,请安装后使用该功能", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
