/*
 * Handles the send-code reply. On success it stores the result as sessionId, clears phoneValid,
 * greys the code button and starts the countdown. On an error it shows the server message. Every
 * callback hides the loading state.
 */
package app.ui.listener;

import app.http.HttpCallback;

import app.common.JsonUtils;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.LoginActivity;

public class SendCodeResultListener implements HttpCallback {

    public final LoginActivity activity;

    public SendCodeResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();

        // Kept and later sent with the login.
        activity.sessionId = JsonUtils.getResult(response);


        // Clearing phoneValid makes SendCodeClickListener ignore taps until something sets the
        // flag again.
        activity.phoneValid = false;
        activity.codeButton.setBackgroundResource(R.drawable.ripple_login_code_garybg);
        activity.startCountdown();
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        LoginActivity.showResultMessage(activity, message);
    }

    @Override
    public void onComplete(String endpoint) {
        activity.hideLoading();
    }
}
