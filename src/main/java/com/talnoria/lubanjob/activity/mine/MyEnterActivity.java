/*
 * Lists the user's job sign-ups in four tabs, where each tab is a paged list fetched from the
 * server with admissionStatus set to the tab index plus one. onCreate reads the starting tab and
 * initView inflates four identical pages. TabPagerAdapter then wires each page's list, refresh
 * layout and empty image as the page is instantiated, and stores them in fixed slots by tab index.
 * The per-tab page counters are shared by refresh, load-more and cancelSignUp, which reloads the
 * selected tab from page 1 once the server accepts a cancellation. Row buttons get listeners built
 * from the row adapter, whose activity field leads back here for cancelling or for the contact
 * dialog that copies a QQ or WeChat id and tries to open that app.
 */
package com.talnoria.lubanjob.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.ui.decoration.SpacingItemDecoration;
import app.common.core.dialog.ActionSheetDialog;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.listener.mine.EnterContactClickListener;
import app.listener.mine.EnterHeaderListener;
import app.listener.mine.EnterCancelClickListener;
import app.util.ValueHolder;
import app.recycler.adapter.BaseRecyclerAdapter;
import app.recycler.adapter.ItemEvents;
import app.recycler.adapter.ViewHolderHelper;
import app.common.JsonUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.EventCode;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.view.HeaderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEnterActivity extends BaseActivity {
    //标签标题
    public String[] tabTitles = {"已投递", "已录取", "已到岗", "已完成"};

    //滑动视图（布局）
    public HeaderView headView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public List<View> pageViews;
    /**
     * These are fixed-size lists of four slots, one per tab index. set replaces a slot, but add or
     * remove would throw UnsupportedOperationException, and each slot stays null until its page is
     * instantiated.
     */
    public List<SmartRefreshLayout> refreshLayouts = Arrays.asList(new SmartRefreshLayout[4]);
    public List<BaseRecyclerAdapter> listAdapters = Arrays.asList(new BaseRecyclerAdapter[4]);
    public List<ImageView> emptyViews = Arrays.asList(new ImageView[4]);

    //切换复制微信QQ
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    //当前页
    public int currentItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        // The starting tab comes from the "current_item" extra and is expected to be 0 to 3; it
        // defaults to 0 when the extra is absent.
        currentItem = getIntent().getIntExtra("current_item", 0);
        initView();
    }

    private void initView() {
        headView = findViewById(R.id.headView);
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.vp);
        headView.setOnButtonClickListener(new EnterHeaderListener(this));
        pageViews = new ArrayList<>();
        //加载每页布局
        View inflate = View.inflate(this, R.layout.vp_myenter, null);
        View inflate1 = View.inflate(this, R.layout.vp_myenter, null);
        View inflate2 = View.inflate(this, R.layout.vp_myenter, null);
        View inflate3 = View.inflate(this, R.layout.vp_myenter, null);
        pageViews.add(inflate);
        pageViews.add(inflate1);
        pageViews.add(inflate2);
        pageViews.add(inflate3);
        pagerAdapter = new TabPagerAdapter(pageViews);
        // The offscreen limit equals the page count, so every page is within reach of any selected
        // page and is kept. As a result, instantiateItem, which builds a fresh adapter and starts
        // a load, runs once per page instead of again after swiping away and back.
        viewPager.setOffscreenPageLimit(pageViews.size());
        viewPager.setAdapter(pagerAdapter);
        // The order of tabTitles must match pageViews, because tab index i is also the page index
        // whose list is requested with admissionStatus i + 1.
        tabLayout.setViewPager(viewPager, tabTitles);
        // Passing false jumps straight to the starting tab without a smooth scroll.
        tabLayout.setCurrentTab(currentItem, false);
    }

    /**
     * Serves the four prebuilt page views and wires each page's list lazily when ViewPager first
     * asks for it. Because the page view itself is returned as the key object, isViewFromObject
     * can compare by identity.
     */
    public class TabPagerAdapter extends PagerAdapter {
        public List<View> pageViews;

        public TabPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        //ViewPager中页面的数目
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
            ImageView iv_no = view.findViewById(R.id.iv_no);
            RecyclerView rlv_list = view.findViewById(R.id.rlv_list);
            // Each instantiation starts with a new empty adapter, so rows only appear after the
            // first loadSignupList response for this page.
            BaseRecyclerAdapter<JianZhiListInfo> entertyAdapter = createJobAdapter(new ArrayList<>());
            //设置adapter
            rlv_list.setAdapter(entertyAdapter);
            //线性布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            //添加分割线
            SpacingItemDecoration decoration = new SpacingItemDecoration(RecyclerView.VERTICAL);
            decoration.spacing = getResources().getDimensionPixelSize(R.dimen.dp_5);//边距
            decoration.edgeOffsets = false;
            decoration.includeLastItem = false;
            rlv_list.addItemDecoration(decoration);
            //设置布局管理器
            rlv_list.setLayoutManager(layoutManager);
            // Stored at the page's position (the current page is instantiated first), so
            // cancelSignUp reads these three lists by tab index.
            listAdapters.set(position, entertyAdapter);
            refreshLayouts.set(position, refreshLayout);
            emptyViews.set(position, iv_no);
            //item点击事件
            entertyAdapter.onItemClickListener = new ItemEvents.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The row is read from the adapter's current data at click time, so the
                    // position refers to the list after any refresh or append.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jianzhi_info", entertyAdapter.data.get(position));
                    startPage(MyEnterActivity.this, JobDetailsActivity.class, bundle);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            };
            //加载数据
            switch (position) {
                case 0:
                    loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab0PageNo);
                    break;
                case 1:
                    loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab1PageNo);
                    break;
                case 2:
                    loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab2PageNo);
                    break;
                case 3:
                    loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab3PageNo);
                    break;
            }
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout layout) {
                    switch (position) {
                        case 0:
                            // A refresh resets only this tab's counter. For example, if tab 0 has
                            // loaded pages 1 to 3, a refresh sets tab0PageNo to 1, and page 1 then
                            // replaces the adapter data.
                            tab0PageNo = 1;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab0PageNo);
                            break;
                        case 1:
                            tab1PageNo = 1;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab1PageNo);
                            break;
                        case 2:
                            tab2PageNo = 1;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab2PageNo);
                            break;
                        case 3:
                            tab3PageNo = 1;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab3PageNo);
                            break;
                    }
                }

                @Override
                public void onLoadMore(RefreshLayout layout) {
                    //加载下一页
                    switch (position) {
                        case 0:
                            // The counter is increased before the request. For example, going from
                            // 1 to 2 requests pageNo 2, and loadSignupList appends that page to
                            // the existing rows.
                            tab0PageNo++;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab0PageNo);
                            break;
                        case 1:
                            tab1PageNo++;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab1PageNo);
                            break;
                        case 2:
                            tab2PageNo++;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab2PageNo);
                            break;
                        case 3:
                            tab3PageNo++;
                            loadSignupList("" + (position + 1), refreshLayout, entertyAdapter, iv_no, tab3PageNo);
                            break;
                    }
                }
            });
            //添加布局
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        //移除原来位置的view
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    //列表数据
    public BaseRecyclerAdapter<JianZhiListInfo> createJobAdapter(final List<JianZhiListInfo> jobList) {
        return new EnterAdapter(jobList) {
            @Override
            public void convert(final ViewHolderHelper holder, final JianZhiListInfo info, int position) {
                holder.setText(R.id.tv_title, info.getName());
                holder.setText(R.id.tv_area, info.getJobsite());
                holder.setText(R.id.tv_rijie, info.getWagetype());
                holder.setText(R.id.tv_sex, info.getSex());
                holder.setText(R.id.tv_changqi, info.getJobtime());
                // The money label shows only the wagemax value.
                holder.setText(R.id.tv_money, info.getWagemax());
                TextView contactView = (TextView) holder.getView(R.id.tv_contact);
                TextView cancelView = (TextView) holder.getView(R.id.tv_cancle);
                // Rows are recycled, so each bind installs new listeners that carry this adapter
                // and the row's own info object instead of a stale one.
                cancelView.setOnClickListener(new EnterCancelClickListener(this, info));
                contactView.setOnClickListener(new EnterContactClickListener(this, info));
            }
        };
    }

    /**
     * The row adapter of a tab. Its row listeners reach the activity through it.
     */
    public abstract class EnterAdapter extends BaseRecyclerAdapter<JianZhiListInfo> {
        /**
         * Lets row listeners that only hold the adapter reach the enclosing activity.
         */
        public final MyEnterActivity activity = MyEnterActivity.this;

        public EnterAdapter(List<JianZhiListInfo> jobList) {
            super(jobList, R.layout.item_myenter_list);
        }
    }

    //取消报名
    public final void cancelSignUp(final JianZhiListInfo jianZhiListInfo) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("jzId", jianZhiListInfo.getId());
            // Every cancellation sends signupStatus "2" together with the job id taken from the
            // row.
            postParams.put("signupStatus", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSONObject's string form, sent with a UTF-8 JSON content type.
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(postParams));
        ApiClient.getInstance().postBody(activity, "api/jianzhi/updateSignup", requestbody, new HttpCallback() {

            @Override
            public void onSuccess(final String result) {
                // The tab is read when the response arrives, and that tab is reloaded from page 1
                // through the slots that instantiateItem filled for the same index.
                int currentPosition = tabLayout.getCurrentTab();
                switch (currentPosition) {
                    case 0:
                        tab0PageNo = 1;
                        loadSignupList("" + (currentPosition + 1), refreshLayouts.get(currentPosition), listAdapters.get(currentPosition), emptyViews.get(currentPosition), tab0PageNo);
                        break;
                    case 1:
                        tab1PageNo = 1;
                        loadSignupList("" + (currentPosition + 1), refreshLayouts.get(currentPosition), listAdapters.get(currentPosition), emptyViews.get(currentPosition), tab1PageNo);
                        break;
                    case 2:
                        tab2PageNo = 1;
                        loadSignupList("" + (currentPosition + 1), refreshLayouts.get(currentPosition), listAdapters.get(currentPosition), emptyViews.get(currentPosition), tab2PageNo);
                        break;
                    case 3:
                        tab3PageNo = 1;
                        loadSignupList("" + (currentPosition + 1), refreshLayouts.get(currentPosition), listAdapters.get(currentPosition), emptyViews.get(currentPosition), tab3PageNo);
                        break;
                }
                // UPDATE_MESSAGE is also posted on logout in MySettingActivity.
                JsonUtils.postEvent(new ValueHolder(EventCode.UPDATE_MESSAGE));
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Both failure callbacks hide the loading state and show the server text as a
                // toast. They differ only in which wrapper they call.
                hideLoading();
                showSignUpMessage(MyEnterActivity.this, msg);
            }

            @Override
            public void onComplete(String notice) {
                hideLoading();
                showSignUpError(MyEnterActivity.this, notice);
            }
        });
    }

    /**
     * admissionStatus is concatenated into the query without encoding, so callers pass only digit
     * strings. pageNo 1 replaces the data; higher pages append to it.
     */
    public final void loadSignupList(String admissionStatus, final SmartRefreshLayout refreshLayout, final BaseRecyclerAdapter entertyAdapter, final ImageView iv_no, final int pageNo) {
        // The query string is built by plain concatenation. For example, status "3" and pageNo 2
        // request "api/jianzhi/getSignupByUser?admissionStatus=3&pageNo=2".
        ApiClient.getInstance().get(this, "api/jianzhi/getSignupByUser?admissionStatus=" + admissionStatus + "&pageNo=" + pageNo, new HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                try {
                    // finishRefresh() and finishLoadMore() are called first on both the success and
                    // the error path.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The rows are read from the "result" field of the response. Because the
                    // finish calls above run first, the refresh indicators stop even if parsing
                    // throws and the catch skips the rest.
                    final List<JianZhiListInfo> list = JsonUtils.parseList(JsonUtils.getString(result, "result"), JianZhiListInfo.class);
                    // A null list leaves the current rows untouched and only shows the empty
                    // image.
                    if (list != null) {
                        iv_no.setVisibility(View.GONE);
                        // Page 1 swaps in the parsed list and calls setNoMoreData(false). Later pages are
                        // appended to the current data.
                        if (pageNo == 1) {
                            // Page 1 replaces the adapter's data reference with the parsed list.
                            // setNoMoreData(false) lets load-more work again after an earlier page
                            // ended paging.
                            entertyAdapter.data = list;
                            refreshLayout.setNoMoreData(false);
                        } else {
                            entertyAdapter.addAll(list);
                        }
                        entertyAdapter.notifyDataSetChanged();
                        // Handler() binds to the looper of the thread running onSuccess. After
                        // 1500 ms, a page with fewer than 10 items ends the paging. For example, 7 items
                        // calls it and 10 items does not.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (list.size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }, 1500);
                        // Visibility depends on the total rows and not on this page. For example,
                        // an empty page 2 after ten rows keeps the image hidden, while an empty
                        // page 1 shows it.
                        if (entertyAdapter.data.size() > 0) {
                            iv_no.setVisibility(View.GONE);
                        } else {
                            iv_no.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_no.setVisibility(View.VISIBLE);
                    }
                    // hideLoading is reached only when the response parsed without throwing.
                    hideLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                // A failed request only stops the indicators and toasts the message, so the rows
                // already shown stay in place.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showListMessage(MyEnterActivity.this, msg);
            }

            @Override
            public void onComplete(String notice) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showListError(MyEnterActivity.this, notice);
            }
        });
    }

    //取消报名
    public static void invokeCancelSignUp(MyEnterActivity activity, final JianZhiListInfo jianZhiListInfo) {
        // These static entry points give code that holds only a MyEnterActivity reference access
        // to cancelling, navigation, the contact dialog and toasts. Each forwards its arguments
        // unchanged.
        activity.cancelSignUp(jianZhiListInfo);
    }

    /**
     * navigateTo receives the bundle as given; the item click passes the row under "jianzhi_info".
     */
    public static void startPage(MyEnterActivity activity, Class clazz, Bundle bundle) {
        activity.navigateTo(clazz, bundle);
    }

    /**
     * showSignUpError, showSignUpMessage, showListError and showListMessage all only toast their
     * text; the names record which callback uses them.
     */
    public static void showSignUpError(MyEnterActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void invokeContactDialog(MyEnterActivity activity, final JianZhiListInfo info) {
        activity.showContactDialog(info);
    }

    public static void showSignUpMessage(MyEnterActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showListError(MyEnterActivity activity, String errorMsg) {
        activity.showToast(errorMsg);
    }

    public static void showListMessage(MyEnterActivity activity, String msg) {
        activity.showToast(msg);
    }

    //Tab0当前页面
    public int tab0PageNo = 1;
    //Tab1当前页面
    public int tab1PageNo = 1;
    //Tab2当前页面
    public int tab2PageNo = 1;
    //Tab3当前页面
    public int tab3PageNo = 1;

    //显示联系人
    public final void showContactDialog(final JianZhiListInfo info) {
        // Entries are added with QQ first and WeChat second, and only when the value is non-empty.
        // This order is what the index mapping in onItemSelect depends on.
        List<String> contactList = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getCompanyQq())) {
            contactList.add("QQ: " + info.getCompanyQq());
        }
        if (!TextUtils.isEmpty(info.getCompanyWx())) {
            contactList.add("微信号: " + info.getCompanyWx());
        }
        // With neither contact present, a toast is shown and no dialog opens.
        if (contactList.size() < 1) {
            showToast("企业没有留下联系方式");
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.showTitle = true;
        dialog.title = "选择联系方式";
        dialog.onItemSelectListener = new ActionSheetDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                //没有QQ时列表第一项是微信号
                if (TextUtils.isEmpty(info.getCompanyQq())) {
                    // Shifting the index lines the list up with the switch cases. With both
                    // contacts, 0 means QQ and 1 means WeChat; with WeChat only, index 0 becomes
                    // 1; with QQ only, index 0 stays 0.
                    position++;
                }
                switch (position) {
                    case 0:
                        //复制QQ到剪切板
                        try {
                            // The clipboard service is fetched again on each selection, and the
                            // fields are overwritten every time.
                            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            //剪贴板数据
                            clipData = ClipData.newPlainText("Label", info.getCompanyQq());
                            //添加数据到剪贴板
                            clipboardManager.setPrimaryClip(clipData);
                            //跳到QQ应用
                            final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + info.getCompanyQq();
                            // runOnUiThread runs the Runnable at once when already on the main
                            // thread and otherwise posts it for later.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    Toast.makeText(MyEnterActivity.this, "跳转QQ...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MyEnterActivity.this, "检测到您的手机没有安装QQ,请安装后使用该功能", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        //复制微信号到剪切板
                        try {
                            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            //剪贴板数据
                            clipData = ClipData.newPlainText("Label", info.getCompanyWx());
                            //添加数据到剪贴板
                            clipboardManager.setPrimaryClip(clipData);
                            // The copy toast is shown before the launch is attempted, so the id
                            // stays on the clipboard even if the app cannot be started.
                            showToast("复制企业微信号到剪切板");
                            //跳到微信应用
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            // An explicit component names the app's launcher activity.
                            // FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(MyEnterActivity.this, "检测到您的手机没有安装微信,请安装后使用该功能", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
        // The dialog shows the built entries, and the tapped index is passed to onItemSelect.
        dialog.show(contactList);
    }
}
