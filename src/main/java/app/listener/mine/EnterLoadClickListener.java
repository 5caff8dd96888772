package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.MyEnterActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

public class EnterLoadClickListener implements View.OnClickListener {
    private final MyEnterActivity.JobHolder holder;
    private final JianZhiListInfo job;

    public EnterLoadClickListener(MyEnterActivity.JobHolder holder, JianZhiListInfo job) {
        this.holder = holder;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        // The loading indicator is shown before invokeSignUp starts. This listener never hides it
        // again.
        holder.activity.showLoading("正在加载中...");
        MyEnterActivity.invokeSignUp(holder.activity, job);
    }
}
