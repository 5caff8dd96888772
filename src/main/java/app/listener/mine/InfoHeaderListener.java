/*
 * Header buttons for the profile page: only the right icon acts, closing the page through
 * finishWithTransition.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.MyInfoActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class InfoHeaderListener implements HeaderView.OnButtonClickListener {
    private final MyInfoActivity activity;

    public InfoHeaderListener(MyInfoActivity activity) {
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
