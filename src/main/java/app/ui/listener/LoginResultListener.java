/*
 * Receives the result of the mobile login request. On success it saves the returned token,
 * refreshes the client's auth header and posts message and user update events. After 300 ms it
 * either closes the login screen or opens MainActivity. On an error it shows the server message
 * under the code field.
 */
package app.ui.listener;

import app.http.ApiClient;
import app.http.HttpCallback;
import app.util.ActivityStack;
import app.util.SharedPrefs;
import app.util.ValueHolder;

import app.common.JsonUtils;

import com.talnoria.lubanjob.MainActivity;
import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.entity.EventCode;

public class LoginResultListener implements HttpCallback {

    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

        activity.hideLoading();
        LoginActivity.showMessage(activity, "登录成功");

        SharedPrefs prefs = SharedPrefs.getInstance();
        String token = JsonUtils.getResult(response);
        // The token is saved under user_token and committed before the auth header is set and
        // before either update event is posted.
        prefs.editor.putString("user_token", token);
        prefs.editor.commit();
        ApiClient.getInstance().setAuthHeader();
        JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_MESSAGE));

        JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_USER));

        // Posting on the login button delays the navigation by 300 ms and runs it on that view's
        // UI thread. If MainActivity is already open, finishing returns to it instead of starting
        // another one.
        activity.loginButton.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (ActivityStack.getInstance().isActivityOpen(MainActivity.class)) {
                    activity.finishWithTransition();
                } else {
                    LoginActivity.startActivityOf(activity, MainActivity.class);
                }


            }
        }, 300);
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        // The server's message becomes the code field's error, and CodeTextWatcher clears it on
        // the next edit.
        activity.codeLayout.setError(message);
    }

    @Override
    public void onComplete(String endpoint) {
        activity.hideLoading();
    }
}
