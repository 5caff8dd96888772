/*
 * Header buttons for the about page: the right icon closes it with finishWithTransition, and the
 * text and left icon are left empty.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.AboutUsActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class AboutHeaderListener implements HeaderView.OnButtonClickListener {
    private final AboutUsActivity activity;

    public AboutHeaderListener(AboutUsActivity activity) {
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
