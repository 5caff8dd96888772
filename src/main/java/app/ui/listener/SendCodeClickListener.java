/*
 * Requests a verification code for the phone number on the login screen. It returns silently
 * unless phoneValid is set, and shows a length error unless codeEnabled is set. It then checks the
 * trimmed number against a mobile pattern and posts nationcode and mobile as JSON to
 * api/login/sendCode. SendCodeResultListener handles the reply.
 */
package app.ui.listener;

import android.view.View;

import app.http.ApiClient;

import com.talnoria.lubanjob.activity.LoginActivity;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodeClickListener implements View.OnClickListener{

    public final LoginActivity activity;

    public SendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        // SendCodeResultListener clears phoneValid after a successful send, so repeat taps return
        // here without any message.
        if (!activity.phoneValid) return;

        if (!activity.codeEnabled) {
            activity.phoneLayout.setError("请输入完整的手机号码");
            return;
        }

        String phoneNumber = activity.phoneInput.getText().toString().trim();
        // The pattern needs the whole string to be 11 digits: a 1, two prefix digits from
        // restricted sets, then eight more. Anything else, including spaces or a country prefix,
        // sets the format error.
        if (Pattern.compile("^((13[0-9])|(14[4-9])|(15[^4])|(16[6-7])|(17[^9])|(18[0-9])|(19[1|8|9]))\\d{8}$")
                .matcher(phoneNumber).matches()) {
            activity.hideKeyboard();
            activity.phoneLayout.setErrorEnabled(false);


            activity.showLoading("正在发送验证码..");

            JSONObject object = new JSONObject();
            try {
                object.put("nationcode", "86"); // 中国
                object.put("mobile", phoneNumber);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(object)
            );
            ApiClient.getInstance().postBody(activity.activity, "api/login/sendCode", body,
                    new SendCodeResultListener(activity));

        } else {
            activity.phoneLayout.setError("请输入正确格式的手机号码");
        }

    }
}
