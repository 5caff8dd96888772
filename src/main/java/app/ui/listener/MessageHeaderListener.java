/*
 * Handles the header buttons on the system message screen. Only the right icon does anything, and
 * it closes the screen with its transition. Taps on the left icon and the text do nothing.
 */
package app.ui.listener;

import com.talnoria.lubanjob.activity.SystemMessageActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class MessageHeaderListener implements HeaderView.OnButtonClickListener {

    public final SystemMessageActivity activity;

    public MessageHeaderListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftIconClick() {

    }

    @Override
    public void onTextClick() {

    }

    @Override
    public void onRightIconClick() {
        activity.finishWithTransition();
    }
}
