/*
 * Loads the job for the details page. The response's "result" value is parsed into a
 * JianZhiListInfo and stored in activity.jobInfo, and then the favorite state is loaded. On error
 * the loading indicator is hidden; on completion the data is passed to showHint.
 */
package app.listener.mine;

import app.http.HttpCallback;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

public class JobDetailsRequestCallback implements HttpCallback {
    private final JobDetailsActivity activity;

    public JobDetailsRequestCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        try {
            //获取result
            String result = JsonUtils.getString(data, "result");
            activity.jobInfo = JsonUtils.parseObject(result, JianZhiListInfo.class);
            // This runs only after jobInfo is assigned, so the favorite lookup uses the new job. A
            // parse failure skips this call and is only logged.
            activity.loadFavoriteState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
    }

    @Override
    public void onComplete(String data) {
        JobDetailsActivity.showHint(activity, data);
    }
}
