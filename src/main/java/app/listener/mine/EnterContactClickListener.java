/*
 * Click handler that opens the contact dialog on the adapter's activity for one job.
 */
package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.MyEnterActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

public class EnterContactClickListener implements View.OnClickListener {
    /**
     * Only its activity field is read.
     */
    private final MyEnterActivity.EnterAdapter adapter;
    /**
     * Captured at construction; a recycled row needs a new listener to change it.
     */
    private final JianZhiListInfo job;

    public EnterContactClickListener(MyEnterActivity.EnterAdapter adapter, JianZhiListInfo job) {
        this.adapter = adapter;
        this.job = job;
    }

    /**
     * Uses the job captured when this listener was built, not whatever the row shows later.
     */
    @Override
    public void onClick(View v) {
        MyEnterActivity.invokeContactDialog(adapter.activity, job);
    }
}
