/*
 * Handles the reply to the profile update posted by InfoSaveClickListener. It holds the profile
 * activity so it can toast, post the UPDATE_USER event and close the page.
 */
package app.listener.mine;

import app.http.HttpCallback;
import app.util.ValueHolder;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.MyInfoActivity;
import com.talnoria.lubanjob.entity.EventCode;

public class InfoSaveCallback implements HttpCallback {
    private final MyInfoActivity activity;

    public InfoSaveCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Toasts, posts UPDATE_USER, then closes the page. On error the page stays open and shows
     * the message.
     */
    @Override
    public void onSuccess(String data) {
        MyInfoActivity.toastMessage(activity, "保存成功");
        // The event is posted before the page finishes.
        JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_USER));
        activity.finishWithTransition();
    }

    @Override
    public void onError(String code, String message) {
        MyInfoActivity.toastNotice(activity, message);
    }

    @Override
    public void onComplete(String data) {}
}
