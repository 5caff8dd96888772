/*
 * Handles the reply to the job favorite request on the details page. Success shows the server's
 * message and posts UPDATE_COLL. An error shows the message and calls toggleFavorite with false
 * for the activity.
 */
package app.listener.mine;

import app.http.HttpCallback;
import app.util.ValueHolder;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.entity.EventCode;

public class JobCollectCallback implements HttpCallback {
    private final JobDetailsActivity activity;

    public JobCollectCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the server message from the response and posts UPDATE_COLL.
     */
    @Override
    public void onSuccess(String data) {
        JobDetailsActivity.showMessage(activity, JsonUtils.getMessage(data));
        //触发收藏功能
        JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_COLL));
    }

    @Override
    public void onError(String code, String message) {
        JobDetailsActivity.showError(activity, message);
        JobDetailsActivity.toggleFavorite(activity, false);
    }

    @Override
    public void onComplete(String data) {}
}
