/*
 * Submits the login form. It rejects phone input shorter than 11 characters. Otherwise it hides
 * the keyboard, shows a loading state and posts code, mobile and sessionId as JSON to
 * api/login/mobile, and LoginResultListener handles the reply.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.http.ApiClient;

import com.talnoria.lubanjob.activity.LoginActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSubmitListener  implements View.OnClickListener{

    public final LoginActivity activity;

    public LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        // Below 11 characters the error shows on the phone field and no request is sent. Only the
        // length is checked here, not the format.
        if (activity.phoneInput.getText().toString().length() < 11) {
            activity.phoneLayout.setError("请输入完整的手机号码");
            return;
        }

        activity.hideKeyboard();
        String phoneNumber = activity.phoneInput.getText().toString().trim();
        String verificationCode = activity.codeInput.getText().toString().trim();
        activity.showLoading("正在登录..");

        JSONObject object = new JSONObject();

        // Fall back to a fixed session id when none was received
        if (TextUtils.isEmpty(activity.sessionId))
            activity.sessionId = "11";

        // A JSONException from put is only printed, so the request still goes out with whatever
        // fields were already added.
        try {

            object.put("code", verificationCode);
            object.put("mobile", phoneNumber);
            // sessionId comes from the field that the send-code response fills, not
            // from the input box.
            object.put("sessionId", activity.sessionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // String.valueOf calls the object's toString, and that JSON text is sent with a UTF-8 JSON
        // media type.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                String.valueOf(object)
        );
        // activity.activity is passed as the request's context, while the listener gets this
        // LoginActivity so it can update its views and loading state.
        ApiClient.getInstance().postBody(activity.activity, "api/login/mobile", body,
                new LoginResultListener(activity));
    }
}
