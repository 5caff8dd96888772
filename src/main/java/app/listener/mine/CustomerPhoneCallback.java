/*
 * Fills the customer page's phone field: the response's "result" value is read as a string, and
 * its "TEL" value is written to tv_phone. Errors and completion are ignored.
 */
package app.listener.mine;

import app.http.HttpCallback;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.CustomerActivity;

import org.json.JSONException;

public class CustomerPhoneCallback implements HttpCallback {
    private final CustomerActivity activity;

    public CustomerPhoneCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        try {
            String result = JsonUtils.getString(data, "result");
            String tel = JsonUtils.getString(result, "TEL");
            activity.tv_phone.setText(tel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(String code, String message) {}
    @Override
    public void onComplete(String data) {}
}
