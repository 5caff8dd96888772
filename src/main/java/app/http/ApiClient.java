/*
 * Sends GET, form POST and raw-body POST requests through OkGo to baseUrl plus a relative path,
 * and turns each reply into HttpCallback calls. Each request is tagged with the caller's Context.
 * A reply whose JSON code is "200" goes to onSuccess with the whole body, any other code goes to
 * onError with that code and the JSON message, and a failed request goes to onComplete with its
 * body. init must run first so OkGo has a Context, and setAuthHeader must run after a token is
 * stored if later requests are to carry it.
 */
package app.http;

import android.content.Context;

import app.common.JsonUtils;
import app.log.Logger;
import app.util.SharedPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Wraps OkGo. Every path is appended to one base URL, and every callback may be null.
 */
public class ApiClient  {

    /**
     * The API server; the system property api.base.url points runs and tests elsewhere.
     */
    public static String baseUrl = System.getProperty("api.base.url", "https://api.backend.example/");

    /**
     * Set lazily by getInstance; being public, callers may also replace it directly.
     */
    public static ApiClient instance;

    public void init(Context context) {
        OkGo.getInstance().init(context);

    }

    /**
     * Checks instance twice, outside and inside the class lock, so the lock is taken only while no
     * instance exists yet and two threads cannot both create one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    // HTTP GET 请求
    public void get(Context mContext, String url, HttpCallback callback) {
        // url is appended with no separator handling: with baseUrl ending in a slash, "user/info"
        // yields baseUrl + "user/info", while "/user/info" would give a double slash.
        String fullUrl = baseUrl + url;
        // Tagging with mContext lets OkGo cancel all of this caller's requests by that tag.
        OkGo.<String>get(fullUrl).tag(mContext).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseMessage = response.body();
                String code = JsonUtils.getCode(responseMessage);
                // Only the JSON code "200" counts as success, so a reply that arrived fine at the
                // HTTP level but carries another code is reported through onError.
                if (code.equals("200")) {
                    if (callback != null) {
                        callback.onSuccess(responseMessage);
                    }
                } else {
                    if (callback != null) {
                        String msg = JsonUtils.getMessage(responseMessage);
                        callback.onError(code, msg);
                    }
                }
                // Logged after the callback for both outcomes, keyed by the relative path.
                Logger.log(url,responseMessage);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    // Transport failures reach onComplete, not onError, with whatever body OkGo
                    // kept.
                    callback.onComplete(response.body());
                }
                Logger.log(url,response.body());
            }
        });
    }
    // HTTP POST 请求
    public void post(Context mContext, String url, Object requestBody, HttpCallback callback) {
        // An exception thrown while building or starting the request is printed, and no callback
        // runs.
        try {

        // A Map is sent as form params unchanged; any other object is converted by JsonUtils.toMap
        // first.
        Map requestData;
        if (requestBody instanceof Map) {
            requestData = (Map) requestBody;
        } else {
            requestData = JsonUtils.toMap(requestBody);
        }
        String fullUrl = baseUrl + url;
        OkGo.<String>post(fullUrl).tag(mContext).params(requestData).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseMessage = response.body();
                String code = JsonUtils.getCode(responseMessage);
                // Same reply handling as get.
                if (code.equals("200")) {
                    if (callback != null) {
                        callback.onSuccess(responseMessage);
                    }
                } else {
                    if (callback != null) {
                        String msg = JsonUtils.getMessage(responseMessage);
                        callback.onError(code, msg);
                    }
                }
                Logger.log(url,responseMessage);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onComplete(response.body());
                }
                Logger.log(url,response.body());
            }

        });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Adds the stored token as a "token" common header so every later request carries it; it
     * re-inits OkGo with JsonUtils.appContext, so that context must already be set.
     */
    public void  setAuthHeader(){
        HttpHeaders headers = new HttpHeaders();
        String token = SharedPrefs.getInstance().getToken();
        headers.put("token", token);
        OkGo.getInstance().init(JsonUtils.appContext).addCommonHeaders(headers);
    }

    /**
     * Sends requestBody as the raw POST body instead of form params; reply handling matches get,
     * and unlike post no exception is caught here.
     */
    public void postBody(Context mContext, String url, RequestBody requestBody, HttpCallback callback) {
        String fullUrl = baseUrl + url;
        OkGo.<String>post(fullUrl).tag(mContext).upRequestBody(requestBody).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseMessage = response.body();
                String code = JsonUtils.getCode(responseMessage);
                if (code.equals("200")) {
                    if (callback != null) {
                        callback.onSuccess(responseMessage);
                    }
                } else {
                    if (callback != null) {
                        String msg = JsonUtils.getMessage(responseMessage);
                        callback.onError(code, msg);
                    }
                }
                Logger.log(url,responseMessage);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onComplete(response.body());
                }
                Logger.log(url,response.body());
            }
        });
    }

}
