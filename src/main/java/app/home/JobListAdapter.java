/*
 * Binds each job entry to a row of the job list. It hides the cancel control and writes the name,
 * site, wage type, sex, job time and maximum wage into their text views.
 */
package app.home;

import android.view.View;

import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ViewHolderHelper;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import java.util.List;

public class JobListAdapter extends BaseRecyclerAdapter<JianZhiListInfo> {


    public JobListAdapter(HomeFragment fragment, List<JianZhiListInfo> mDatas, int layoutId) {
        super(mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, JianZhiListInfo item, int position) {
        // Hidden on every bind so no recycled row shows it.
        helper.getView(R.id.tv_cancle).setVisibility(View.GONE);
        helper.setText(R.id.tv_title,item.getName());
        helper.setText(R.id.tv_area, item.getJobsite());
        helper.setText(R.id.tv_rijie, item.getWagetype());
        helper.setText(R.id.tv_sex,item.getSex());
        helper.setText(R.id.tv_changqi,item.getJobtime());
        helper.setText(R.id.tv_money,item.getWagemax());
    }



}
