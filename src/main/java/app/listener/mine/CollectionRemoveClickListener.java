/*
 * Removes one job from the user's favorites. A click posts the stored token and the job's id to
 * api/favorite/remove. On success it shows the server message and reloads the favorites; on error
 * it shows the message in an alert. Each instance is bound to one adapter and one job.
 */
package app.listener.mine;

import android.view.View;

import app.http.ApiClient;
import app.http.HttpCallback;
import app.util.SharedPrefs;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.CollectionAdapter;
import com.talnoria.lubanjob.activity.mine.MyCollectionActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import java.util.HashMap;
import java.util.Map;

public class CollectionRemoveClickListener implements View.OnClickListener {
    /**
     * The adapter is used only to reach its activity, which hosts the request, the messages and
     * the reload.
     */
    private final CollectionAdapter holder;
    private final JianZhiListInfo job;

    public CollectionRemoveClickListener(CollectionAdapter holder, JianZhiListInfo job) {
        this.holder = holder;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPrefs.getInstance().getToken());
        params.put("jz_id", job.getId());
        ApiClient.getInstance().post(MyCollectionActivity.getHostActivity(holder.activity), "api/favorite/remove", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                MyCollectionActivity.showMessage(holder.activity, JsonUtils.getMessage(response));
                // The list is refreshed by reloading it from the server rather than by removing
                // the row locally.
                holder.activity.loadFavorites();
            }

            @Override
            public void onError(String code, String message) {
                MyCollectionActivity.showAlert(holder.activity, message);
            }

            @Override
            public void onComplete(String response) {}
        });
    }
}
