/*
 * Handles taps on the home job list. A logged-in user goes to the job details page with the tapped
 * job; anyone else is sent to the login page. Long presses are not consumed.
 */
package app.listener.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.ItemEvents;
import app.util.SharedPrefs;

import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;

public class HomeJobItemClickListener implements ItemEvents.OnItemClickListener {
    private final MyHomeFourActivity activity;

    public HomeJobItemClickListener(MyHomeFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The login check comes first, so a guest is routed to login from here and the job list is
        // never read.
        if (SharedPrefs.getInstance().isLoggedIn()){
            Bundle bundle = new Bundle();
            // position indexes activity.list directly, so that list must match the adapter's row
            // order.
            bundle.putSerializable("jianzhi_info",activity.list.get(position));
            activity.navigateTo(JobDetailsActivity.class,bundle);
        }else {
            MyHomeFourActivity.startPage(activity, LoginActivity.class);
        }
    }
}
