/*
 * Builds the home tab: a job list under a header that holds four category entries and an image
 * banner, fed by two HTTP calls. initViews must run before initData, because initData wires the
 * adapter, list and banner created there. Job pages load through loadJobs, which is driven by
 * pageNo; pull-to-refresh resets pageNo to 1 and load-more advances it. Results build up in jobs,
 * the list the adapter shows. BannerDataCallback writes the banner data into this fragment's
 * public fields, and BannerClickListener reads it from them.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.common.JsonUtils;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.recycler.adapter.ItemEvents;
import app.ui.decoration.SpacingItemDecoration;
import app.util.GlideImageLoader;
import app.util.SharedPrefs;

import app.recycler.adapter.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.SearchActivity;
import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.entity.LunboInfo;
import com.talnoria.lubanjob.view.WrapRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 首页头部 首页fragment+里面的头部+banner轮播图
 *
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header tiles for category types 1 to 4; see onClick.
     */
    public LinearLayout categoryOne;
    public LinearLayout categoryTwo;
    public LinearLayout categoryThree;
    public LinearLayout categoryFour;
    public WrapRecyclerView recyclerView;
    public LinearLayout searchLayout;
    public Banner banner;
    /**
     * Image addresses for the banner, created in initData and appended to by BannerDataCallback.
     */
    public   List<String> bannerImages;
    public SmartRefreshLayout refreshLayout;
    /**
     * Page to ask for, starting at 1; loadJobs reads it to build the query and to decide whether
     * to clear jobs.
     */
    public int pageNo = 1;
    /**
     * Rows per page; a reply shorter than this ends load-more.
     */
    public int pageSize = 20;
    /**
     * Backing list shared with the adapter; the click handler maps list position p to jobs.get(p -
     * 1).
     */
    public List<JianZhiListInfo> jobs;
    public BaseRecyclerAdapter<JianZhiListInfo> adapter;
    /**
     * Parsed carousel entries, set by BannerDataCallback; BannerClickListener reads jump addresses
     * from it by slide position.
     */
    public  List<LunboInfo> banners; //轮播

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rl_home);
        searchLayout = view.findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);

        jobs = new ArrayList<>();
        // Passing jobs gives the adapter the same list that loadJobs later fills.
        adapter = new JobListAdapter(this,jobs,R.layout.item_mycollection_list);
        recyclerView.setAdapter(adapter);

        // Inflated with no parent and then added as a header, so position 0 of the list is this
        // header and job rows start at position 1.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_home_header,null);
        categoryOne = header.findViewById(R.id.ll_one);
        categoryTwo = header.findViewById(R.id.ll_two);
        categoryThree = header.findViewById(R.id.ll_three);
        categoryFour  =  header.findViewById(R.id.ll_four);
        banner = header.findViewById(R.id.banner);
        categoryOne.setOnClickListener(this);
        categoryTwo.setOnClickListener(this);
        categoryThree.setOnClickListener(this);
        categoryFour.setOnClickListener(this);
        recyclerView.addHeaderView(header);


        // Spacer sized to the status bar height, hidden when that height is 0 or less; any failure
        // while measuring is printed and leaves the spacer as laid out.
        TextView top = view.findViewById(R.id.top);
        try{
            int statusBarHeight = JsonUtils.getStatusBarHeight(context);
            if (statusBarHeight > 0) {
                top.setVisibility(View.VISIBLE);
                top.getLayoutParams().height = statusBarHeight;// 电池条
            } else {
                top.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets up list layout and spacing and configures the banner, then sends the banner and first
     * job requests.
     */
    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(RecyclerView.VERTICAL);
        // 1dp under each row, none under the last row, and no edge offsets.
        itemDecoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        itemDecoration.edgeOffsets = false;
        itemDecoration.includeLastItem = false;
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new BannerClickListener(this));

        //banner数据
        bannerImages = new ArrayList<>();
        // bannerImages is created just before this request so the callback has a list to append
        // to.
        ApiClient.getInstance().get(context, "api/carousel/getCarousel", new BannerDataCallback(this));

        //加载工作数据
        loadJobs();

        // 点击事件
        adapter.onItemClickListener = new ItemEvents.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Guests are sent to login instead of details; position 0 is the header, so a
                // click at position 3 passes jobs.get(2).
                if (SharedPrefs.getInstance().isLoggedIn()) {
                    if(position > 0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jianzhi_info",jobs.get(position - 1));//传实体类
                        HomeFragment.this.navigateTo(JobDetailsActivity.class,bundle);
                    }
                }else{
                    HomeFragment.openActivity(HomeFragment.this,LoginActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };

        // Refresh restarts at page 1 so the reply replaces jobs; load more asks for the next page,
        // e.g. 2 after 1, and its reply is appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {// 刷新加载
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadJobs();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadJobs();
            }
        });

    }

    /**
     * Each category tile sends its type as a string extra in a new bundle; search opens with no
     * extras.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.ll_one: //类型1
                bundle.putString("type","1");
                navigateTo(MyHomeFourActivity.class,bundle);
                break;
            case R.id.ll_two: //类型2
                bundle.putString("type","2");
                navigateTo(MyHomeFourActivity.class,bundle);
                break;
            case R.id.ll_three: //类型3
                bundle.putString("type","3");
                navigateTo(MyHomeFourActivity.class,bundle);
                break;
            case R.id.ll_four: //类型4
                bundle.putString("type","4");
                navigateTo(MyHomeFourActivity.class,bundle);
                break;
            case R.id.ll_search:
                navigateTo(SearchActivity.class,null);
                break;
        }

    }



    /**
     * Requests page pageNo at pageSize, e.g. pageNo=2&pageSize=20. On success it first stops both
     * refresh indicators; page 1 also clears jobs and re-enables load-more. The page is then
     * appended and the whole list is redrawn.
     */
    public final void loadJobs(){

        ApiClient.getInstance().get(getContext(), "api/jianzhi/getJianzhi"
                + "?pageNo=" + pageNo
                + "&pageSize=" + pageSize, new HttpCallback() {
            public void onSuccess(String response) {
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    List<JianZhiListInfo> list = JsonUtils.parseList(JsonUtils.getString(response, "result"), JianZhiListInfo.class);
                    if(pageNo == 1){
                        refreshLayout.setNoMoreData(false);
                        jobs.clear();
                    }
                    // A null parse result leaves jobs as it was and skips the end-of-data check.
                    if(list != null){
                        jobs.addAll(list);
                        adapter.setData(jobs);
                        adapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only a page shorter than pageSize (for example 12 of 20) calls
                                // finishLoadMoreWithNoMoreData(), and only 1500 ms later.
                                if(list.size() < pageSize){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        },1500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed page is asked for again on the next load.
                if(pageNo > 1){
                    pageNo--;
                }
            }

            // Completion also stops both indicators and steps a later page back, e.g. pageNo 3
            // becomes 2.
            @Override
            public void onComplete(String result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(pageNo > 1){
                    pageNo--;
                }
            }
        });
    }

    /**
     * Starts an activity without extras from this fragment; the login redirect uses it.
     */
    public static void openActivity(HomeFragment home , Class<?> classType) {
        home.navigateTo(classType, null);
    }


}
