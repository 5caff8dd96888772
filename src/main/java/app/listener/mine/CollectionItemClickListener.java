/*
 * Opens the job details page for a tapped favorite, passing the job from activity.jobList under
 * "jianzhi_info". Unlike the home list, it makes no login check. Long presses return false and are
 * not consumed.
 */
package app.listener.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.ItemEvents;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.activity.mine.MyCollectionActivity;

public class CollectionItemClickListener implements ItemEvents.OnItemClickListener {
    private final MyCollectionActivity activity;

    public CollectionItemClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // jobList must be in the same order as the adapter's rows, since position indexes it
        // directly.
        bundle.putSerializable("jianzhi_info",activity.jobList.get(position));
        activity.navigateTo(JobDetailsActivity.class,bundle);
    }
}
