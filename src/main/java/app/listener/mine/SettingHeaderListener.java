/*
 * Header buttons for the settings page: the right icon closes the page through
 * finishWithTransition, while the text and left icon do nothing.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.MySettingActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class SettingHeaderListener implements HeaderView.OnButtonClickListener {
    private final MySettingActivity activity;

    public SettingHeaderListener(MySettingActivity activity) {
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
