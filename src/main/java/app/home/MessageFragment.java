/*
 * Shows the user's sign-up entries, fetched with admissionStatus=5, as a message list, and marks
 * tab index 2 of MainActivity's tab layout based on each entry's userRead value. initViews builds
 * the list, adapter and refresh listeners; initData then binds the two header icons and makes the
 * first request. loadMessages pages through pageNo and pageSize as the home job list does,
 * appending into messages, which the adapter shows directly. The fragment must be hosted in
 * MainActivity, because the request casts the activity to reach its tab layout.
 */
package app.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.common.JsonUtils;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.recycler.adapter.ItemEvents;
import app.ui.decoration.SpacingItemDecoration;
import app.util.SharedPrefs;

import app.recycler.adapter.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnoria.lubanjob.MainActivity;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.SystemMessageActivity;
import com.talnoria.lubanjob.activity.message.MessageDetailActivity;
import com.talnoria.lubanjob.activity.mine.CustomerActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 消息页面
 *
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Header icons: the left one opens SystemMessageActivity and the right one opens
     * CustomerActivity.
     */
    public ImageView leftIcon;
    public ImageView rightIcon;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; with no header, list position p shows messages.get(p).
     */
    public List<JianZhiListInfo> messages;
    public BaseRecyclerAdapter<JianZhiListInfo> adapter;
    public int pageNo = 1;
    /**
     * A reply with fewer than 100 rows marks the end of data.
     */
    public int pageSize = 100;



    @Override
    public void initViews(View view) {
        leftIcon = view.findViewById(R.id.iv_leftclick);
        rightIcon = view.findViewById(R.id.iv_rightclick);
        recyclerView = view.findViewById(R.id.rlv_list);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(RecyclerView.VERTICAL);
        itemDecoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        // Same spacing as the home list: 1dp under each row, none under the last, no edge offsets.
        itemDecoration.edgeOffsets = false;
        itemDecoration.includeLastItem = false;
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        messages = new ArrayList<>();
        adapter = new JobAdapter(this,messages,R.layout.item_messagefragment_list);
        recyclerView.setAdapter(adapter);

        // 点击事件
        adapter.onItemClickListener = new ItemEvents.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Guests go to login; logged-in users open the detail screen with the tapped entry
                // as a serializable extra.
                if (SharedPrefs.getInstance().isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("message",messages.get(position));//传实体类
                    MessageFragment.this.navigateTo(MessageDetailActivity.class,bundle);
                }else{
                    openActivity(MessageFragment.this,LoginActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };

        // Refresh goes back to page 1 so the reply replaces messages; load more requests the next
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadMessages();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
        // Method references route both icon clicks to onClick.
        leftIcon.setOnClickListener(this::onClick);
        rightIcon.setOnClickListener(this::onClick);

        loadMessages();
    }

    /**
     * The host is cast once, before the request, and the callbacks use that reference; a host
     * other than MainActivity throws ClassCastException here.
     */
    public void loadMessages() {
        MainActivity mainActivity = (MainActivity) MessageFragment.this.getActivity();
        ApiClient.getInstance().get(getContext(), "api/jianzhi/getSignupByUser"
                + "?admissionStatus=5&pageNo=" + this.pageNo
                + "&pageSize=" + this.pageSize,
                new HttpCallback() {

            // On error the tab mark is hidden, and the list is emptied and redrawn on any page,
            // not only page 1.
            @Override
            public void onError(String code, String msg) {
                mainActivity.getTabLayout().hideMsg(2);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                messages.clear();
                adapter.setData(messages);
                adapter.notifyDataSetChanged();
            }

            // Completion hides the tab mark and stops both indicators without changing pageNo.
            @Override
            public void onComplete(String result) {
                mainActivity.getTabLayout().hideMsg(2);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            // Stops both indicators, clears messages for page 1, appends the parsed page and
            // redraws. After 1500 ms, a page shorter than pageSize, e.g. 40 of 100, ends
            // load-more.
            public void onSuccess(String response) {
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    final List<JianZhiListInfo> list = JsonUtils.parseList(JsonUtils.getString(response, "result"), JianZhiListInfo.class);
                    if(pageNo == 1){
                        refreshLayout.setNoMoreData(false);
                        messages.clear();
                    }
                    if(list != null){
                        messages.addAll(list);
                        adapter.setData(messages);
                        adapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(list.size() < pageSize){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        },1500);
                    }
                    // userRead is gathered over all loaded messages, not just this page, so a
                    // matching entry from an earlier page still keeps the mark.
                    String[] userRead = new String[messages.size()];
                    for (int i = 0; i < messages.size(); i++) {
                        userRead[i] = messages.get(i).getUserRead();
                    }
                    // If any message has userRead "2", the view at tab index 2 is restyled: 30×30
                    // px, #FF3D3D text, size 1. Otherwise hideMsg(2) is called.
                    if (Arrays.asList(userRead).contains("2")) {
                        mainActivity.getTabLayout().showMsg(2, 1);
                        mainActivity.getTabLayout().setMsgMargin(2, -10.0f, -14.0f);
                        mainActivity.getTabLayout().getMsgView(2).setTextColor(Color.parseColor("#FF3D3D"));
                        // The layout params are fetched, changed and set back so the new size
                        // takes effect.
                        ViewGroup.LayoutParams params = mainActivity.getTabLayout().getMsgView(2).getLayoutParams();
                        params.width = 30;
                        params.height = 30;
                        mainActivity.getTabLayout().getMsgView(2).setLayoutParams(params);//设置红点大小
                        mainActivity.getTabLayout().getMsgView(2).setTextSize(1);
                    } else {
                        mainActivity.getTabLayout().hideMsg(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

    }




    /**
     * Starts an activity without extras from this fragment; the login redirect uses it.
     */
    public static void openActivity(MessageFragment message , Class<?> classType) {
        message.navigateTo(classType, null);
    }



    /**
     * Other ids are ignored; neither icon passes extras.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_leftclick:
                this.navigateTo(SystemMessageActivity.class,null); //消息
                break;
            case R.id.iv_rightclick:
                this.navigateTo(CustomerActivity.class,null); //客服
                break;
        }
    }
}
