/*
 * Header buttons for the message detail page: the right icon closes the page through
 * finishWithTransition, while the text and left icon do nothing.
 */
package app.listener.message;

import com.talnoria.lubanjob.activity.message.MessageDetailActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class MessageHeaderListener implements HeaderView.OnButtonClickListener {
    private final MessageDetailActivity activity;

    public MessageHeaderListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick() {}
    @Override
    public void onRightIconClick() {
        activity.finishWithTransition();
    }
    @Override
    public void onLeftIconClick() {}
}
