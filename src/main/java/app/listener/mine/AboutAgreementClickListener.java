package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.AboutUsActivity;
import com.talnoria.lubanjob.activity.mine.WebViewsActivity;

public class AboutAgreementClickListener implements View.OnClickListener {
    private final AboutUsActivity activity;

    public AboutAgreementClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    /**
     * type "1" here, "2" in the policy link. Both write the shared extras bundle, so each click
     * overwrites type.
     */
    @Override
    public void onClick(View v) {
        activity.bundle.putString("type", "1");
        activity.navigateTo(WebViewsActivity.class, activity.bundle);
    }
}
