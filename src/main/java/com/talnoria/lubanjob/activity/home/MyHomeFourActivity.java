/*
 * Shows a paged list of part-time jobs filtered by the "type" extra, which sets both the header
 * title and the jobcategory query value. onCreate wires the header, the refresh layout and the
 * list, and initData requests the page held in pageNo. Its success callback clears the shared list
 * on page 1, appends the returned items, advances pageNo and toggles the empty-state image.
 * Refresh and load-more are handed to HomeRefreshListener, and the static refresh helper runs
 * initData with whatever pageNo currently holds.
 */
package com.talnoria.lubanjob.activity.home;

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
import app.listener.home.HomeHeaderListener;
import app.listener.home.HomeJobItemClickListener;
import app.listener.home.HomeRefreshListener;
import app.common.JsonUtils;
import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ViewHolderHelper;
import app.text.format.url.StringUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyHomeFourActivity extends BaseActivity {
    public Bundle bundle;
    public HeaderView headerView;
    public BaseRecyclerAdapter<JianZhiListInfo> adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<JianZhiListInfo> list;
    /**
     * Next page to request; it starts at 1 and rises after every successful reply, so only the
     * first load clears the list.
     */
    public int pageNo = 1;
    /**
     * Sent as the page size and also used to detect the last page: a reply with fewer than 20
     * items ends load-more.
     */
    public int pageSize = 20;
    public String type;
    public ImageView iv_no;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhomefour);

        bundle = getIntent().getExtras();
        type = bundle.getString("type");

        headerView = findViewById(R.id.headView);
        recyclerView = findViewById(R.id.rlv_list);
        refreshLayout = findViewById(R.id.refresh_layout);

        iv_no = findViewById(R.id.iv_no);

        headerView.setOnButtonClickListener(new HomeHeaderListener(this));

        // Each known code sets its own title and then loads. A code outside "1" to "4" sets no
        // title and sends no request, and a missing "type" makes the switch throw a
        // NullPointerException.
        switch (type) {
            case "1":
                headerView.setTitleText("附近兼职");
                initData();
                break;
            case "2":
                headerView.setTitleText("周末急招");
                initData();
                break;
            case "3":
                headerView.setTitleText("高薪兼职");
                initData();
                break;
            case "4":
                headerView.setTitleText("宅家玩赚");
                initData();
                break;
        }

        refreshLayout.setOnRefreshLoadMoreListener(new HomeRefreshListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        itemDecoration.edgeOffsets = false;
        itemDecoration.includeLastItem = false;
        
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built on this same list instance, so the clear and addAll calls in
        // initData change what it shows.
        list = new ArrayList<>();
        adapter = createAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.onItemClickListener = new HomeJobItemClickListener(this);
    }

    /**
     * Static entry point that reloads with the current pageNo; it does not reset the counter to 1.
     */
    public static void refresh(MyHomeFourActivity activity) {
        activity.initData();
    }

    public static void startPage(MyHomeFourActivity activity, Class c) {
        activity.navigateTo(c);
    }

    /**
     * Binds each job to the collection-list row layout, with that layout's cancel view hidden on
     * every row.
     */
    public BaseRecyclerAdapter<JianZhiListInfo> createAdapter(List<JianZhiListInfo> list) {
        return new BaseRecyclerAdapter<JianZhiListInfo>(list, R.layout.item_mycollection_list) {
            @Override
            public void convert(ViewHolderHelper holder, JianZhiListInfo item, int position) {
                holder.getView(R.id.tv_cancle).setVisibility(View.GONE);
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_area, item.getJobsite());
                holder.setText(R.id.tv_rijie, item.getWagetype());
                holder.setText(R.id.tv_sex, item.getSex());
                holder.setText(R.id.tv_changqi, item.getJobtime());
                holder.setText(R.id.tv_money, item.getWagemax());
            }
        };
    }

    /**
     * Sends one GET for the current page. For type "2" on the first page, the query ends with
     * jobcategory=2&pageNo=1&pageSize=20.
     */
    public final void initData() {
        StringBuilder url = StringUtils.buildUrl("api/jianzhi/getJianzhi", "?jobcategory=").append(this.type)
                .append("&pageNo=").append(this.pageNo).append("&pageSize=").append(this.pageSize);
        ApiClient.getInstance().get(MyHomeFourActivity.this, url.toString(), new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Both indicators are stopped before parsing, so the spinner ends even if
                    // parsing throws.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    List<JianZhiListInfo> datas = JsonUtils.parseList(JsonUtils.getString(json, "result"), JianZhiListInfo.class);

                    // Page 1 is a fresh load: old items are dropped, and any earlier no-more-data
                    // state is cleared.
                    if (pageNo == 1) {
                        refreshLayout.setNoMoreData(false);
                        list.clear();
                    }
                    // Advanced even when the result is null, so the next call always asks for the
                    // following page.
                    pageNo++;
                    if (datas != null) {
                        list.addAll(datas);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A short page marks the end. For example, 7 items against
                                // pageSize 20 switches load-more to no-more-data after 1500 ms,
                                // while a full page of 20 leaves it open.
                                if (datas.size() < pageSize) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }, 1500);
                    }

                    // The empty-state image shows only when the adapter holds no items after this
                    // reply, such as a page-1 reply with an empty result.
                    if (adapter.data.size() > 0) {
                        iv_no.setVisibility(View.GONE);
                    } else {
                        iv_no.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(errorMessage);
            }

            @Override
            public void onComplete(String json) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(json);
            }
        });
    }
}
