/*
 * Shows a list of the user's job sign-ups requested from api/jianzhi/getSignupByUser with
 * admissionStatus=5. Each row is bound to a title, creation time, description and company image.
 * onCreate sets up the RecyclerView, attaches item, refresh and header listeners that each receive
 * this activity, and calls loadMessages once. loadMessages stops the refresh indicators, clears
 * messageList when pageNo is 1, appends the reply and toggles an empty-state image. It leaves
 * pageNo unchanged, so while pageNo is 1 every successful reply replaces the whole list.
 */
package com.talnoria.lubanjob.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.decoration.SpacingItemDecoration;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.ui.listener.MessageDataListener;
import app.ui.listener.MessageHeaderListener;
import app.ui.listener.MessageItemClickListener;

import app.common.JsonUtils;
import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ViewHolderHelper;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;
import com.talnoria.lubanjob.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SystemMessageActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Only read by loadMessages, and nothing in this class increments it.
     */
    public int pageNo = 1;
    /**
     * One request asks for up to 100 items, and a non-null reply shorter than this marks the end
     * of the data.
     */
    public int pageSize = 100;
    public HeaderView headerView;

    public BaseRecyclerAdapter<JianZhiListInfo> messageAdapter;
    public List<JianZhiListInfo> messageList;
    public ImageView emptyImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        headerView = findViewById(R.id.header_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyImage = findViewById(R.id.iv_nodata);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(RecyclerView.VERTICAL);
        spacingItemDecoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        spacingItemDecoration.edgeOffsets = false;
        spacingItemDecoration.includeLastItem = false;
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);

        messageList = new ArrayList<>();
        // The adapter is built on messageList, which loadMessages clears, refills and passes again
        // to setData.
        messageAdapter = createMessageAdapter(messageList);

        recyclerView.setAdapter(messageAdapter);

        messageAdapter.onItemClickListener = new MessageItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new MessageDataListener(this));
        headerView.setOnButtonClickListener(new MessageHeaderListener(this));
        loadMessages();
    }

    /**
     * Each row uses the message item layout, and the position argument is not used.
     */
    public BaseRecyclerAdapter<JianZhiListInfo> createMessageAdapter(List<JianZhiListInfo> list) {
        return new BaseRecyclerAdapter<JianZhiListInfo>(list, R.layout.item_messagefragment_list) {
            @Override
            public void convert(ViewHolderHelper holder, JianZhiListInfo jianZhiListInfo, int position) {
                holder.setText(R.id.tv_title, jianZhiListInfo.getName());
                holder.setText(R.id.tv_time, jianZhiListInfo.getCreateTime());
                holder.setText(R.id.tv_context, jianZhiListInfo.getJobdescribe());


                RoundImageView iv = (RoundImageView) holder.getView(R.id.riv_head);

                // Glide loads the company image into the round image view, tied to this activity's
                // lifecycle through Glide.with.
                Glide.with(activity).load(jianZhiListInfo.getCompanyImage()).into(iv);

            }
        };
    }

    /**
     * Called from onCreate. It issues one GET for the current pageNo and pageSize and updates the
     * list in the callback.
     */
    public void loadMessages() {
        // With pageNo 1 and pageSize 100 the path is
        // api/jianzhi/getSignupByUser?admissionStatus=5&pageNo=1&pageSize=100, and it carries no
        // keyword parameter.
        ApiClient
                .getInstance()
                .get(activity,
                        new StringBuilder()
                                .append("api/jianzhi/getSignupByUser")
                                .append("?admissionStatus=5&pageNo=")
                                .append(pageNo)
                                .append("&pageSize=")
                                .append(pageSize)
                                .toString(),
                        new HttpCallback() {
                            @Override
                            public void onSuccess(String jsonData) {
                                try {

                                    // The indicators are stopped first, so a parse failure still
                                    // ends any running refresh or load-more.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    List<JianZhiListInfo> infos = JsonUtils.parseList(JsonUtils.getString(jsonData, "result"), JianZhiListInfo.class);


                                    // On the first page the no-more flag is cleared and the old
                                    // items are dropped before the new ones are appended.
                                    if (pageNo == 1) {
                                        refreshLayout.setNoMoreData(false);
                                        messageList.clear();
                                    }
                                    // A null list leaves messageList as it was and schedules no
                                    // end-of-data check.
                                    if (infos != null) {
                                        messageList.addAll(infos);

                                        messageAdapter.setData(messageList);
                                        messageAdapter.notifyDataSetChanged();
                                        // The delayed check reads infos from this reply, which the
                                        // Runnable captures.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                // The check runs 1500 ms after binding. With
                                                // pageSize 100, a reply of 40 items ends the paging, while
                                                // exactly 100 does not.
                                                if (infos.size() < pageSize) {
                                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                                }
                                            }
                                        }, 1500);
                                    }
                                    // The empty image follows the adapter's total item count, not
                                    // just this reply.
                                    if (messageAdapter.data.size() > 0) {

                                        emptyImage.setVisibility(View.GONE);

                                    } else {
                                        emptyImage.setVisibility(View.VISIBLE);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                // Errors end both indicators and show the server message, while
                                // the list and pageNo stay as they were.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showToast(msg);
                            }

                            @Override
                            public void onComplete(String jsonData) {
                                // Shows the raw reply text as the toast after ending both
                                // indicators.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showToast(jsonData);
                            }
                        });
    }

    /**
     * Returns the instance's inherited activity field.
     */
    public static Activity getActivity(SystemMessageActivity systemMessageActivity) {
        return systemMessageActivity.activity;
    }
}
