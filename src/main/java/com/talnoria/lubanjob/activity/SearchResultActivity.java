/*
 * Lists part-time jobs that match a keyword, fetched page by page from api/jianzhi/getJianzhi and
 * shown in a RecyclerView. The keyword comes from the launching intent, and onCreate calls
 * loadJobs once. The refresh, header and item listeners each get this activity so they can drive
 * further loads and navigation. pageNo and jobList are the shared paging state: page 1 clears the
 * list, every successful reply advances pageNo, and a non-null reply shorter than pageSize marks
 * the end of the data. An empty-state image shows whenever the adapter holds no items.
 */
package com.talnoria.lubanjob.activity;

import android.net.Uri;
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
import app.ui.listener.JobItemClickListener;
import app.ui.listener.SearchResultDataListener;
import app.ui.listener.SearchResultHeaderListener;

import app.common.JsonUtils;
import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ViewHolderHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Next page to request. loadJobs only clears the list when this is 1, so a full refresh must
     * set it back to 1 before loading.
     */
    public int pageNo = 1;
    public int pageSize = 20;

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<JianZhiListInfo> jobAdapter;
    public List<JianZhiListInfo> jobList;
    public HeaderView headerView;
    public String keyword;
    public SmartRefreshLayout refreshLayout;
    public ImageView emptyImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Read under the empty key that SearchActivity writes. It is null if the intent carries no
        // such extra.
        keyword = getIntent().getStringExtra("");

        recyclerView = findViewById(R.id.rl);
        headerView = findViewById(R.id.headView);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyImage = findViewById(R.id.iv_no);

        jobList = new ArrayList<>();
        // The adapter is built around jobList, and loadJobs passes jobList to setData again after
        // each reply.
        jobAdapter = createJobAdapter(jobList);
        recyclerView.setAdapter(jobAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(RecyclerView.VERTICAL);
        spacingItemDecoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        spacingItemDecoration.edgeOffsets = false;
        spacingItemDecoration.includeLastItem = false;
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);

        //下拉、上拉监听
        refreshLayout.setOnRefreshLoadMoreListener(new SearchResultDataListener(this));
        headerView.setOnButtonClickListener(new SearchResultHeaderListener(this));
        jobAdapter.onItemClickListener = new JobItemClickListener(this);

        loadJobs();
    }

    public BaseRecyclerAdapter<JianZhiListInfo> createJobAdapter(List<JianZhiListInfo> list) {
        return new BaseRecyclerAdapter<JianZhiListInfo>(list, R.layout.item_mycollection_list) {
            @Override
            public void convert(ViewHolderHelper holder, JianZhiListInfo jianZhiListInfo, int position) {
                // The cancel view of the shared item layout is hidden in every search result row.
                holder.getView(R.id.tv_cancle).setVisibility(View.GONE);
                holder.setText(R.id.tv_title, jianZhiListInfo.getName());
                holder.setText(R.id.tv_area, jianZhiListInfo.getJobsite());
                holder.setText(R.id.tv_rijie, jianZhiListInfo.getWagetype());
                holder.setText(R.id.tv_sex, jianZhiListInfo.getSex());
                holder.setText(R.id.tv_changqi, jianZhiListInfo.getJobtime());
                // The money field shows only the wagemax value.
                holder.setText(R.id.tv_money, jianZhiListInfo.getWagemax());

            }
        };
    }

    public final void loadJobs() {
        // With pageNo 2 and pageSize 20 the path is
        // api/jianzhi/getJianzhi?pageNo=2&pageSize=20&name= followed by the keyword encoded with
        // Uri.encode.
        ApiClient
                .getInstance()
                .get(activity,
                        new StringBuilder()
                                .append("api/jianzhi/getJianzhi")
                                .append("?pageNo=")
                                .append(pageNo)
                                .append("&pageSize=")
                                .append(pageSize)
                                .append("&name=")
                                .append(Uri.encode(keyword))
                                .toString(),
                        new HttpCallback() {
                            @Override
                            public void onSuccess(String jsonData) {
                                try {
                                    // Both indicators are stopped before parsing, so a
                                    // JSONException below still leaves neither spinner running.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();

                                    List<JianZhiListInfo> infos = JsonUtils.parseList(JsonUtils.getString(jsonData, "result"), JianZhiListInfo.class);

                                    if (pageNo == 1) {
                                        refreshLayout.setNoMoreData(false);
                                        jobList.clear();
                                    }
                                    // Advanced even when the parsed list is null, so the next load
                                    // asks for the following page. Two successful replies starting
                                    // from page 1 leave pageNo at 3.
                                    pageNo++;

                                    // When the list is null, nothing is appended and no
                                    // end-of-data check is scheduled.
                                    if (infos != null) {
                                        jobList.addAll(infos);

                                        jobAdapter.setData(jobList);
                                        jobAdapter.notifyDataSetChanged();
                                        // The short-page check runs 1500 ms later. With pageSize
                                        // 20, a reply of 12 items ends the paging, while exactly 20 does
                                        // not.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (infos.size() < pageSize) {
                                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                                }
                                            }
                                        }, 1500);
                                    }

                                    // Decides from the adapter's data whether to show the empty
                                    // image, so it reflects every page loaded so far, not just
                                    // this reply.
                                    if (jobAdapter.data.size() > 0) {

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
                                // Errors stop both indicators and show the message without
                                // changing pageNo or the list.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showToast(msg);
                            }

                            @Override
                            public void onComplete(String jsonData) {
                                // Stops both indicators and shows the raw reply text as the toast.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showToast(jsonData);
                            }
                        });
    }

    public static void reloadJobs(SearchResultActivity activity) {
        // Calls loadJobs with the current pageNo and does not reset paging.
        activity.loadJobs();
    }

    public static void startActivityOf(SearchResultActivity activity, Class jobDetail) {
        // Forwards to navigateTo with the given activity class.
        activity.navigateTo(jobDetail);
    }
}
