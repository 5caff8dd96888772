package app.listener.mine;

import app.http.HttpCallback;
import app.util.ValueHolder;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.mine.MyInfoActivity;

public class InfoSaveCallback implements HttpCallback {
    private final MyInfoActivity activity;

    public InfoSaveCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Toasts, posts ValueHolder(273), then closes the page. On error the page stays open and shows
     * the message.
     */
    @Override
    public void onSuccess(String data) {
        MyInfoActivity.toastMessage(activity, "保存成功");
        JsonUtils.postEvent(new ValueHolder(273));
        activity.finishWithTransition();
    }

    @Override
    public void onError(String code, String message) {
        MyInfoActivity.toastNotice(activity, message);
    }

    @Override
    public void onComplete(String data) {}
}
