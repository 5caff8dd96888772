/*
 * Favorite button handler on the job details screen that branches on the login state at click
 * time.
 */
package app.listener.mine;

import android.view.View;

import app.util.SharedPrefs;

import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class JobFavoriteClickListener implements View.OnClickListener {
    private final JobDetailsActivity activity;

    public JobFavoriteClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When logged in, calls toggleFavorite with true; JobCollectCallback calls it with false
        // on error. Otherwise opens login.
        if (SharedPrefs.getInstance().isLoggedIn()){
            JobDetailsActivity.toggleFavorite(activity, true);
        }else {
            // Without a login the favorite state is left untouched and the login page opens
            // through the details activity's startPage helper.
            JobDetailsActivity.startPage(activity, LoginActivity.class);
        }
    }
}
