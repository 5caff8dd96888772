package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.view.HeaderView;

/**
 * Header for job details. Only the right icon acts, closing the page.
 */
public class JobHeaderListener implements HeaderView.OnButtonClickListener {
    private final JobDetailsActivity activity;

    public JobHeaderListener(JobDetailsActivity activity) {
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
