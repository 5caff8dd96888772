/*
 * Binds each favorited job to one row of the collection list. For every row, convert copies six
 * text fields from the JianZhiListInfo and hooks the row's cancel view to a
 * CollectionRemoveClickListener built from this adapter and that entry.
 */
package com.talnoria.lubanjob.activity.mine;

import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ViewHolderHelper;
import app.listener.mine.CollectionRemoveClickListener;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerAdapter<JianZhiListInfo> {

    /**
     * The owning screen is kept in a public field.
     */
    public final MyCollectionActivity activity;

    public CollectionAdapter(MyCollectionActivity activity, List<JianZhiListInfo> jobList,
                             int layoutId) {
        super(jobList, layoutId);
        this.activity = activity;
    }


    @Override
    public void convert(ViewHolderHelper holder, JianZhiListInfo jianZhiListInfo, int position) {
        holder.setText(R.id.tv_title, jianZhiListInfo.getName());
        holder.setText(R.id.tv_area, jianZhiListInfo.getJobsite());
        holder.setText(R.id.tv_rijie, jianZhiListInfo.getWagetype());
        holder.setText(R.id.tv_sex, jianZhiListInfo.getSex());
        holder.setText(R.id.tv_changqi, jianZhiListInfo.getJobtime());
        holder.setText(R.id.tv_money, jianZhiListInfo.getWagemax());
        // A fresh listener is set on every bind, replacing the old one, so a recycled row acts on
        // the entry it now shows rather than one bound earlier.
        holder.getView(R.id.tv_cancle).setOnClickListener(
                new CollectionRemoveClickListener(this, jianZhiListInfo));
    }



}
