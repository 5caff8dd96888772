/*
 * Header buttons for the CV page: the right icon closes it with finishWithTransition, and the
 * other two are empty.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.MyCVActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class CvHeaderListener implements HeaderView.OnButtonClickListener {
    private final MyCVActivity activity;

    public CvHeaderListener(MyCVActivity activity) {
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
