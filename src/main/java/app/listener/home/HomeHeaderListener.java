package app.listener.home;

import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;
import com.talnoria.lubanjob.view.HeaderView;

/**
 * Only the right header icon does anything: it closes the category page. Text and left icon are
 * no-ops.
 */
public class HomeHeaderListener implements HeaderView.OnButtonClickListener {
    private final MyHomeFourActivity activity;

    public HomeHeaderListener(MyHomeFourActivity activity) {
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
