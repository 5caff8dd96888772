/*
 * Header buttons for the customer page: the right icon closes the page through
 * finishWithTransition, while the text and left icon do nothing.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.CustomerActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class CustomerHeaderListener implements HeaderView.OnButtonClickListener {
    private final CustomerActivity activity;

    public CustomerHeaderListener(CustomerActivity activity) {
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
