package app.listener.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.h.a.d_2;

import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.activity.mine.MyCollectionActivity;

public class CollectionItemClickListener implements d_2.a_2 {
    private final MyCollectionActivity activity;

    public CollectionItemClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(View view, RecyclerView.d0 holder, int position) {
        return false;
    }

    /**
     * Unlike the home list, there is no login check. position must index jobList. The
     * "jianzhi_info" key matches HomeJobItemClickListener.
     */
    @Override
    public void b(View view, RecyclerView.d0 holder, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("jianzhi_info",activity.jobList.get(position));
        activity.navigateTo(JobDetailsActivity.class,bundle);
    }
}
