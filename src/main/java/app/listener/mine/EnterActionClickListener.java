package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.MyEnterActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

public class EnterActionClickListener implements View.OnClickListener {
    private final MyEnterActivity.JobHolder holder;
    private final JianZhiListInfo job;

    public EnterActionClickListener(MyEnterActivity.JobHolder holder, JianZhiListInfo job) {
        this.holder = holder;
        this.job = job;
    }

    /**
     * Uses the job captured when this listener was built, not whatever the holder shows later.
     */
    @Override
    public void onClick(View v) {
        MyEnterActivity.invokeContactDialog(holder.activity, job);
    }
}
