/*
 * Header buttons for the feedback page: the right icon closes the page through
 * finishWithTransition, while the text and left icon do nothing.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.FeedBackActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class FeedBackHeaderListener implements HeaderView.OnButtonClickListener {
    private final FeedBackActivity activity;

    public FeedBackHeaderListener(FeedBackActivity activity) {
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
