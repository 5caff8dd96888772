/*
 * Handles taps on job rows in the search results. A logged-in user gets the tapped job passed to
 * the detail screen in a Bundle under "jianzhi_info". Anyone else is sent to the login screen
 * instead, and long presses are left unhandled.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedPrefs;

import app.recycler.adapter.ItemEvents;

import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.SearchResultActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class JobItemClickListener implements ItemEvents.OnItemClickListener{

    public final SearchResultActivity activity;

    public JobItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (SharedPrefs.getInstance().isLoggedIn()) {
            Bundle bundle = new Bundle();
            // The position indexes activity.jobList directly, so the adapter's rows must line up
            // with that list, and the list's element type must be Serializable for
            // putSerializable.
            bundle.putSerializable("jianzhi_info", activity.jobList.get(position));
            activity.navigateTo(JobDetailsActivity.class, bundle);
        } else {
            SearchResultActivity.startActivityOf(activity, LoginActivity.class);
        }
    }
}
