/*
 * Binds each job entry to a row: three text fields and an image loaded from the entry's company
 * image address.
 */
package app.home;

import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ViewHolderHelper;

import com.bumptech.glide.Glide;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.RoundImageView;

import java.util.List;

/**
 * The messages tab's rows, bound as the system messages screen binds them: name, sign-up time,
 * description and company image.
 */
public class JobAdapter extends BaseRecyclerAdapter<JianZhiListInfo> {

    /**
     * Held so Glide ties each image load to this fragment's lifecycle, dropping loads once it is
     * destroyed.
     */
    public final MessageFragment fragment;

    public JobAdapter(MessageFragment fragment, List<JianZhiListInfo> mDatas, int layoutId) {
        super(mDatas, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolderHelper helper, JianZhiListInfo item, int position) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_context, item.getJobdescribe());
        // The row layout's riv_head must be a RoundImageView, or the cast throws.
        Glide.with(fragment).load(item.getCompanyImage()).into((RoundImageView) helper.getView(R.id.riv_head));
    }
}
