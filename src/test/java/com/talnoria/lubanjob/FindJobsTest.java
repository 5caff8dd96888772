/*
 * Robolectric tests that drive real job screens against the ApiServer that AppHost starts,
 * checking activity fields, the intents recorded by shadows, and toasts. Most tests log a phone in
 * first and reach a job through openJob, which searches, opens the first result, closes the
 * results, and waits until both the job's details and the user's state have loaded. The tests rely
 * on the server's fixed sample jobs, such as seven in each of categories 1 and 2. The helpers lay
 * out list rows, find popups attached to the decor view, and close screens as Android would.
 */
package com.talnoria.lubanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.http.ApiClient;
import app.util.SharedPrefs;
import app.util.ValueHolder;
import app.widget.popup.SignUpDialog;
import app.widget.popup.SignUpSuccessDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.SearchActivity;
import com.talnoria.lubanjob.activity.SearchResultActivity;
import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.activity.mine.MyCollectionActivity;
import com.talnoria.lubanjob.entity.EventCode;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Category lists, search, job details (favourite, copy, sign-up) and the favourites screen,
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    @Rule
    public final AppHost host = new AppHost();
    /**
     * Collects the values of ValueHolder events, but only once a test has registered this object
     * on the EventBus.
     */
    final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ValueHolder event) {
        events.add(event.value);
    }

    @Test
    public void categoryListShowsItsJobsClosesAndOpensDetailsOrLogin() throws Exception {
        MyHomeFourActivity category = host.start(MyHomeFourActivity.class, new Intent().putExtra("type", "2"));
        // Seven is the number of jobs the server holds in category 2, and every row must carry
        // that category.
        AppHost.waitFor(() -> category.list.size() == 7);
        assertEquals("周末急招", category.headerView.titleView.getText().toString());
        for (JianZhiListInfo job : category.list) {
            assertEquals("2", job.jobcategory);
        }
        assertEquals(View.GONE, category.iv_no.getVisibility());

        // A refresh that fails ends and keeps the rows.
        host.pullWhileDown(category.recyclerView);
        assertEquals(7, category.list.size());

        // While logged out, a row click starts LoginActivity; after logIn, the next click starts
        // JobDetailsActivity with that row's job as the jianzhi_info extra.
        click(category.recyclerView, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
        host.logIn("13800138000");
        click(category.recyclerView, 1);
        Intent details = shadowOf(category).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(category.list.get(1).id, ((JianZhiListInfo) details.getSerializableExtra("jianzhi_info")).id);

        // Clicking iv_right finishes the screen; isFinishing is checked because nothing destroys
        // the screen here.
        category.findViewById(R.id.iv_right).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void categoryPagingStopsAfterTheLastShortPage() throws Exception {
        MyHomeFourActivity category = host.start(MyHomeFourActivity.class, new Intent().putExtra("type", "1"));
        SmartRefreshLayout layout = category.refreshLayout;
        AppHost.waitFor(() -> category.list.size() == 7);
        // settle runs past the delayed last-page check, after which seven rows under the default
        // page size mark the list as having no more data.
        settle();
        assertTrue(layout.noMoreData);

        // With pageSize 3, the seven jobs split into pages of 3, 3 and 1: after two full pages
        // more data is still expected, the short third page sets noMoreData, and pageNo is then
        // expected to be 4.
        category.pageSize = 3;
        // The listener is called directly instead of through a touch, and the refresh brings the
        // list back to the first page with the new size.
        layout.listener.onRefresh(layout);
        AppHost.waitFor(() -> category.list.size() == 3);
        layout.listener.onLoadMore(layout);
        AppHost.waitFor(() -> category.list.size() == 6);
        settle();
        assertFalse(layout.noMoreData);
        layout.listener.onLoadMore(layout);
        AppHost.waitFor(() -> category.list.size() == 7);
        settle();
        assertTrue(layout.noMoreData);
        assertEquals(4, category.pageNo);
    }

    @Test
    public void searchByHotWordOrTypedWordListsMatchingJobs() throws Exception {
        SearchActivity search = host.start(SearchActivity.class, new Intent());
        // follow starts the SearchResultActivity that this chip requested; its three results must
        // all contain the chip's word.
        search.findViewById(R.id.tv_search_1).performClick();
        SearchResultActivity hot = (SearchResultActivity) host.follow(search);
        AppHost.waitFor(() -> hot.jobList.size() == 3);
        for (JianZhiListInfo job : hot.jobList) {
            assertTrue(job.name.contains("在家可做"));
        }
        assertEquals(View.GONE, hot.emptyImage.getVisibility());
        host.pullWhileDown(hot.recyclerView);
        assertEquals(3, hot.jobList.size());

        // A keyword made only of spaces is refused with a toast and starts nothing, so whitespace
        // alone counts as empty.
        search.searchInput.setText("  ");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.searchInput.setText("家教");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity typed = (SearchResultActivity) host.follow(search);
        AppHost.waitFor(() -> typed.jobList.size() == 1);
        assertEquals("学生兼职·小学家教", typed.jobList.get(0).name);

        // A word with no matches still opens results, which then show emptyImage and an adapter
        // with no items.
        search.searchInput.setText("潜水");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity none = (SearchResultActivity) host.follow(search);
        AppHost.waitFor(() -> none.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(0, none.jobAdapter.getItemCount());
    }

    @Test
    public void jobDetailsShowTheJobTogglesFavouriteAndCopiesTheContact() throws Exception {
        host.logIn("13800138000");
        JobDetailsActivity details = openJob("网店客服");
        assertEquals("在家可做·网店客服", details.tv_jobname.getText().toString());
        assertEquals("100001", details.tv_companyQq.getText().toString());
        assertEquals("2", details.jobInfo.favorite);
        assertEquals("点击收藏", details.tv_favorite.getText().toString());
        assertEquals("立即报名", details.tv_apply.getText().toString());

        // The label changes synchronously inside the click, before the request's success toast,
        // which is waited for separately.
        details.tv_favorite.performClick();
        assertEquals("已收藏", details.tv_favorite.getText().toString());
        AppHost.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        details.tv_copynum.performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

        // Reopening the job shows that the favourite came back from the server, because the new
        // screen loads its state again.
        close(details);
        JobDetailsActivity again = openJob("网店客服");
        AppHost.waitFor(() -> "已收藏".contentEquals(again.tv_favorite.getText()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void jobWithoutSexOrWageTypeShowsTheDefaultLabelsAndCornersOf15dp() throws Exception {
        // With the server stopped, the screen has only the job passed in, which carries nothing
        // but an id, so the labels come from the screen's defaults.
        host.server.stop();
        JianZhiListInfo job = new JianZhiListInfo();
        job.id = "1";
        JobDetailsActivity details = host.start(JobDetailsActivity.class, new Intent().putExtra("jianzhi_info", job));
        assertEquals("月结 | 短期 | 男女不限", details.tv_jobtype.getText().toString());
        assertEquals(30, details.iv_companyheader.cornerRadius);
    }

    @Test
    public void favouriteThatFailsPutsTheLabelBackAndLoggedOutGoesToLogin() throws Exception {
        host.logIn("13800138000");
        JobDetailsActivity details = openJob("网店客服");
        // With an unknown token the favourite call fails as not logged in: the label flips at
        // once, then returns to the unfavourited text after the failure toast.
        SharedPrefs.getInstance().editor.putString("user_token", "expired").commit();
        ApiClient.getInstance().setAuthHeader();
        details.tv_favorite.performClick();
        assertEquals("已收藏", details.tv_favorite.getText().toString());
        AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击收藏", details.tv_favorite.getText().toString());

        // With no token stored at all, both favourite and apply start LoginActivity.
        SharedPrefs.getInstance().editor.remove("user_token").commit();
        details.tv_favorite.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.tv_apply.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpConfirmsThenShowsSuccessAndTellsTheMessages() throws Exception {
        host.logIn("13800138000");
        // Registers on the EventBus instance that before() reset, so only events from this test
        // are collected.
        EventBus.getDefault().register(this);
        JobDetailsActivity details = openJob("网店客服");

        details.tv_apply.performClick();
        SignUpDialog dialog = popup(details, SignUpDialog.class);
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor(() -> popup(details, SignUpSuccessDialog.class) != null);
        assertEquals("已报名", details.tv_apply.getText().toString());
        assertNull(popup(details, SignUpDialog.class));
        // Once the sign-up completes, the loading dialog field is expected to be null again.
        assertNull(details.loadingDialog);
        assertTrue(events.contains(EventCode.UPDATE_MESSAGE));
    }

    @Test
    public void signingUpTwiceIsRefused() throws Exception {
        host.logIn("13800138000");
        JobDetailsActivity details = openJob("网店客服");
        // signUp is called directly, without going through the confirm dialog.
        JobDetailsActivity.signUp(details);
        AppHost.waitFor(() -> popup(details, SignUpSuccessDialog.class) != null);

        close(details);
        JobDetailsActivity again = openJob("网店客服");
        AppHost.waitFor(() -> "已报名".contentEquals(again.tv_apply.getText()));
        // Once signed up, the apply button opens no confirm dialog, and calling signUp anyway only
        // brings the server's refusal toast, with no success popup.
        again.tv_apply.performClick();
        assertNull(popup(again, SignUpDialog.class));
        JobDetailsActivity.signUp(again);
        AppHost.waitFor(() -> "您已报名该兼职".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(again, SignUpSuccessDialog.class));
    }

    @Test
    public void favouritesListReloadsOnChangeOpensAndRemovesAJob() throws Exception {
        host.logIn("13800138000");
        MyCollectionActivity collection = host.start(MyCollectionActivity.class, new Intent());

        // The favourites screen stays open under the details screen, and its list fills without
        // the test driving it.
        JobDetailsActivity details = openJob("奶茶");
        details.tv_favorite.performClick();
        AppHost.waitFor(() -> collection.jobList.size() == 1);
        assertEquals("学生兼职·奶茶店店员", collection.jobList.get(0).name);

        click(collection.listView, 0);
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The opened job has id "2", which is the id the server gives this job.
        assertEquals("2", ((JianZhiListInfo) open.getSerializableExtra("jianzhi_info")).id);

        // tv_cancle in the first row removes the favourite, and the list empties once the reply
        // arrives.
        row(collection.listView, 0).findViewById(R.id.tv_cancle).performClick();
        AppHost.waitFor(() -> collection.jobList.isEmpty());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    void close(Activity activity) {
        // finish() only marks the screen as finishing; destroy() then ends its lifecycle so that
        // its class can be opened again.
        activity.finish();
        host.destroy(activity);
    }

    /** Runs the main looper past the app's delayed last-page check. */
    static void settle() {
        // Two seconds of looper time run every delayed task that falls due in that span, without
        // any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Searches for the word and opens the first job found, as a logged-in user would; closes the
     * results and waits for the job's details and this user's state.
     */
    JobDetailsActivity openJob(String word) throws Exception {
        // The results screen is started directly with the word, not through the search box.
        SearchResultActivity results = host.start(SearchResultActivity.class, new Intent().putExtra("", word));
        AppHost.waitFor(() -> !results.jobList.isEmpty());
        click(results.recyclerView, 0);
        JobDetailsActivity details = (JobDetailsActivity) host.follow(results);
        // The results are closed at once, so this helper leaves only the details screen open.
        close(results);
        assertFalse(details.isFinishing());
        // The server's detail replaces the job passed in, then this user's state fills it.
        Object passed = details.getIntent().getSerializableExtra("jianzhi_info");
        AppHost.waitFor(() -> details.jobInfo != passed && details.jobInfo.signupStatus != null);
        return details;
    }

    static View row(RecyclerView list, int position) {
        // Measuring with 0, 0 and laying out at 480 × 2000 px creates view holders for the rows
        // that fit, so findViewHolderForAdapterPosition can return them; a row below that height
        // gives null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The popup of that class shown over the activity, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        // Popups here are views added directly to the decor view, not dialogs, so only its direct
        // children are searched, and the first match is returned.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }
}
