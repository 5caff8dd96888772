/*
 * Handles the launch-screen request and moves on to MainActivity. When the result carries an
 * imageUrl, Glide loads it into the background view and the switch waits 1.5 seconds so the image
 * is visible. When there is no imageUrl, when an error arrives, and in onComplete, MainActivity
 * starts at once.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Handler;

import app.http.HttpCallback;

import app.common.JsonUtils;

import com.bumptech.glide.Glide;
import com.talnoria.lubanjob.MainActivity;
import com.talnoria.lubanjob.activity.LaunchActivity;

import org.json.JSONException;

public class LaunchResultListener implements HttpCallback {

    public final LaunchActivity activity;

    public LaunchResultListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {


        try {
            // The "result" field is parsed as JSON a second time to read imageUrl. A null value
            // takes the immediate path, and the same two lookups are repeated for the load.
            if (JsonUtils.getString(JsonUtils.getString(response, "result"), "imageUrl") != null) {
                Glide.with(activity).load(JsonUtils.getString(JsonUtils.getString(response, "result"), "imageUrl"))
                        .into(activity.ivBackground);
                // A Handler built with no arguments binds to the calling thread's Looper, so the
                // delayed start runs on that thread after 1500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(LaunchActivity.getActivity(activity),
                                MainActivity.class));
                    }
                }, 1500);
            } else {
                activity.startActivity(new Intent(LaunchActivity.getContextActivity(activity),
                        MainActivity.class));
            }
        } catch (JSONException e) {
            // A JSONException from either lookup is only printed, and this method then starts no
            // activity.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String code, String message) {
        activity.startActivity(new Intent(LaunchActivity.getHostActivity(activity), MainActivity.class));
    }

    @Override
    public void onComplete(String endpoint) {
        activity.startActivity(new Intent(LaunchActivity.getCurrentActivity(activity), MainActivity.class));
    }
}
