package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.AboutUsActivity;
import com.talnoria.lubanjob.activity.mine.WebViewsActivity;

public class AboutPolicyClickListener implements View.OnClickListener {
    private final AboutUsActivity activity;

    public AboutPolicyClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    /**
     * type "1" here, "2" in the agreement link. Both write the shared extras bundle, so each click
     * overwrites type.
     */
    @Override
    public void onClick(View v) {
        activity.bundle.putString("type", "1");
        activity.navigateTo(WebViewsActivity.class, activity.bundle);
    }
}
