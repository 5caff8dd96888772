package app.listener.mine;

import app.http.HttpCallback;
import app.util.ValueHolder;
import b.f.a.a.s.c_2;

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
        c_2.a(new ValueHolder(273));
        activity.finishWithTransition();
    }

    @Override
    public void onError(String code, String message) {
        MyInfoActivity.toastNotice(activity, message);
    }

    @Override
    public void onComplete(String data) {}
}
