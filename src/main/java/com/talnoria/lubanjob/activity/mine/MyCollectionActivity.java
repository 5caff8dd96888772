/*
 * Lists the user's favorited jobs and reloads them on request. onCreate sets up a vertical
 * RecyclerView with one-dp dividers, hands the same jobList instance to a CollectionAdapter, and
 * starts loadFavorites. loadFavorites fetches api/favorite/list with the stored token and refills
 * that shared list in place. An EventCode.UPDATE_COLL event from the bus triggers the same reload,
 * and the static helpers give outside code the inherited activity and showToast.
 */
package com.talnoria.lubanjob.activity.mine;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.JsonUtils;
import app.recycler.adapter.BaseRecyclerAdapter;
import app.base.BaseActivity;
import app.ui.decoration.SpacingItemDecoration;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.listener.mine.CollectionHeaderListener;
import app.listener.mine.CollectionItemClickListener;
import app.util.SharedPrefs;
import app.util.ValueHolder;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.EventCode;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends BaseActivity {

    public HeaderView headerView;

    public RecyclerView listView;

    public BaseRecyclerAdapter<JianZhiListInfo> adapter;

    public List<JianZhiListInfo> jobList;

    @Override
    public boolean usesEventBus() {
        // Returning true opts this screen into the event bus through which onEvent below is
        // reached.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);

        headerView = findViewById(R.id.headView);
        listView  = findViewById(R.id.rlv_list);

        headerView.setOnButtonClickListener(new CollectionHeaderListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        SpacingItemDecoration decoration = new SpacingItemDecoration(LinearLayoutManager.VERTICAL);
        // Items are separated by 1dp, with no offset at the list edges and none after the last
        // item.
        decoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        decoration.edgeOffsets = false;
        decoration.includeLastItem = false;
        listView.addItemDecoration(decoration);
        listView.setLayoutManager(layoutManager);

        // This one list instance is shared with the adapter. loadFavorites mutates it instead of
        // replacing it, so the adapter and the screen see the same data.
        jobList = new ArrayList<>();

        adapter = createAdapter(jobList);

        listView.setAdapter(adapter);

        // The load is asynchronous, so the item click listener set next is in place before any
        // rows can arrive.
        loadFavorites();

        adapter.onItemClickListener = new CollectionItemClickListener(this);

    }

    //页面回调事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder valueHolder) {
        // Only UPDATE_COLL triggers a reload; every other value is ignored.
        if (valueHolder.value == EventCode.UPDATE_COLL){
            //刷新页面数据
            loadFavorites();
        }
    }

    /**
     * Builds the adapter for the list with each row inflated from item_mycollection_list.
     */
    public BaseRecyclerAdapter<JianZhiListInfo> createAdapter(List<JianZhiListInfo> list) {
        return new CollectionAdapter(this, list, R.layout.item_mycollection_list);
    }

    public static Activity getHostActivity(MyCollectionActivity activity) {
        return activity.activity;
    }

    public static void showMessage(MyCollectionActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showAlert(MyCollectionActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * The token travels as a query parameter on a GET, unlike the POST body used by the CV screen.
     */
    public final void loadFavorites() {
        String token = SharedPrefs.getInstance().getToken();

        ApiClient.getInstance().get(this,
                "api/favorite/list" + "?token=" + token,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            String resultData = JsonUtils.getString(result, "result");
                            List<JianZhiListInfo> favoriteList = JsonUtils.parseList(resultData, JianZhiListInfo.class);

                            // A null parse result leaves the current rows untouched. An empty list
                            // clears them all, since clear runs before addAll.
                            if (favoriteList != null){
                                jobList.clear();
                                jobList.addAll(favoriteList);
                                // setData receives the same shared list, and notifyDataSetChanged
                                // then redraws every row.
                                adapter.setData(jobList);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(String result) {

                    }

                    @Override
                    public void onError(String errorCode, String errorInfo) {

                    }
                });
    }
}
