package app.home;

import android.view.View;

import b.h.a.a_2;
import b.h.a.g;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import java.util.List;

public class JobListAdapter extends a_2<JianZhiListInfo> {


    public JobListAdapter(HomeFragment fragment, List<JianZhiListInfo> mDatas, int layoutId) {
        super(mDatas, layoutId);
    }

    @Override
    public void a(g helper, JianZhiListInfo item, int position) {
        // The shared row layout has a tv_cancle view, which this list always hides.
        helper.a(R.id.tv_cancle).setVisibility(View.GONE);
        helper.a(R.id.tv_title,item.getName());
        helper.a(R.id.tv_area, item.getJobsite());
        helper.a(R.id.tv_rijie, item.getWagetype());
        helper.a(R.id.tv_sex,item.getSex());
        helper.a(R.id.tv_changqi,item.getJobtime());
        helper.a(R.id.tv_money,item.getWagemax());
    }



}
