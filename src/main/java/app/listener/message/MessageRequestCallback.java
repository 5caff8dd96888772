/*
 * HTTP callback for the message detail request. It keeps no reference to the activity it is given,
 * and on success it only posts an UPDATE_MESSAGE event wrapped in a ValueHolder.
 */
package app.listener.message;

import app.http.HttpCallback;
import app.util.ValueHolder;
import app.common.JsonUtils;

import com.talnoria.lubanjob.activity.message.MessageDetailActivity;
import com.talnoria.lubanjob.entity.EventCode;

public class MessageRequestCallback implements HttpCallback {
    public MessageRequestCallback(MessageDetailActivity activity) {}

    /**
     * Posts UPDATE_MESSAGE, the same value JobSignUpCallback posts. Errors and completion are
     * ignored.
     */
    @Override
    public void onSuccess(String data) {
        JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_MESSAGE));
    }

    @Override
    public void onError(String code, String message) {}

    @Override
    public void onComplete(String data) {}
}
