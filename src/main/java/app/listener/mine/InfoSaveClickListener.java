/*
 * Copies the nickname and signature fields into activity.user and posts that object to
 * api/user/updateUser. InfoSaveCallback handles the reply.
 */
package app.listener.mine;

import android.view.View;

import app.http.ApiClient;

import com.talnoria.lubanjob.activity.mine.MyInfoActivity;

public class InfoSaveClickListener implements View.OnClickListener {
    private final MyInfoActivity activity;

    public InfoSaveClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty nickname keeps the user's existing name, while the signature is always
        // overwritten, so clearing it saves an empty signature.
        if (!activity.et_nickname.getText().toString().equals("")){
            activity.user.setUserName(activity.et_nickname.getText().toString());
        }

        activity.user.setUserSignature(activity.et_sign.getText().toString());
        ApiClient.getInstance().post(activity, "api/user/updateUser", activity.user, new InfoSaveCallback(activity));
    }
}
