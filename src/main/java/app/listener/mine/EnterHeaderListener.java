/*
 * Header buttons for the enter page: only the right icon acts, closing the page through
 * finishWithTransition.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.MyEnterActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class EnterHeaderListener implements HeaderView.OnButtonClickListener {
    private final MyEnterActivity activity;

    public EnterHeaderListener(MyEnterActivity activity) {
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
