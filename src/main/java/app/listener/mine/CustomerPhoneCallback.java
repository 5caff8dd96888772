package app.listener.mine;

import app.http.HttpCallback;
import b.f.a.a.s.c_2;

import com.talnoria.lubanjob.activity.mine.CustomerActivity;

import org.json.JSONException;

public class CustomerPhoneCallback implements HttpCallback {
    private final CustomerActivity activity;

    public CustomerPhoneCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads "result", then "TEL" inside it. On JSONException the phone view keeps its old text.
     * Errors are ignored.
     */
    @Override
    public void onSuccess(String data) {
        try {
            String result = c_2.a(data,"result");
            String tel = c_2.a(result,"TEL");
            activity.phoneView.setText(tel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(String code, String message) {}
    @Override
    public void onComplete(String data) {}
}
