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
     * Sets type "2" in the same extras bundle as the agreement link, replacing its earlier value.
     */
    @Override
    public void onClick(View v) {
        activity.bundle.putString("type", "2");
        activity.navigateTo(WebViewsActivity.class, activity.bundle);
    }
}
