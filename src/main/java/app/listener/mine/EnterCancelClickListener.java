/*
 * Click handler for a row's cancel action on the enter screen: it shows loading on the adapter's
 * activity and starts the cancel sign-up for the job given at construction.
 */
package app.listener.mine;

import android.view.View;

import com.talnoria.lubanjob.activity.mine.MyEnterActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

public class EnterCancelClickListener implements View.OnClickListener {
    private final MyEnterActivity.EnterAdapter adapter;
    /**
     * Fixed per listener, so each row needs its own instance.
     */
    private final JianZhiListInfo job;

    public EnterCancelClickListener(MyEnterActivity.EnterAdapter adapter, JianZhiListInfo job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        // The loading indicator is shown before invokeCancelSignUp starts. This listener never hides
        // it again.
        adapter.activity.showLoading("正在加载中...");
        MyEnterActivity.invokeCancelSignUp(adapter.activity, job);
    }
}
