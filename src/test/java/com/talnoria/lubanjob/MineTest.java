/*
 * Robolectric tests of the "mine" screens: sign-ups by stage, the contact sheet, CV pickers and
 * saving, profile edits, settings, about pages and feedback. The helpers read fixed views by id,
 * from the pages of MyEnterActivity or from the picker shown over a screen, and tap() idles after
 * each click. In the tests that register it, the class itself subscribes to the EventBus and
 * collects event values in events. That is how profile saves and logout are checked for
 * UPDATE_USER and UPDATE_MESSAGE. Server state is set up through host.api before a screen starts,
 * and read back the same way afterwards.
 */
package com.talnoria.lubanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import app.common.JsonUtils;
import app.util.SharedPrefs;
import app.util.ValueHolder;

import com.talnoria.lubanjob.activity.mine.AboutUsActivity;
import com.talnoria.lubanjob.activity.mine.FeedBackActivity;
import com.talnoria.lubanjob.activity.mine.JobDetailsActivity;
import com.talnoria.lubanjob.activity.mine.MyCVActivity;
import com.talnoria.lubanjob.activity.mine.MyEnterActivity;
import com.talnoria.lubanjob.activity.mine.MyInfoActivity;
import com.talnoria.lubanjob.activity.mine.MySettingActivity;
import com.talnoria.lubanjob.activity.mine.WebViewsActivity;
import com.talnoria.lubanjob.entity.EventCode;
import com.talnoria.lubanjob.entity.JianZhiListInfo;
import com.talnoria.lubanjob.entity.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" screens, each started from an Intent with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    static final String PHONE = "13800138000";
    @Rule
    public final AppHost host = new AppHost();
    Context app;
    /**
     * Filled only after a test registers this instance on the default EventBus; tests that do not
     * register leave it empty.
     */
    final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Called for each ValueHolder posted while this instance is registered.
     */
    @Subscribe
    public void onEvent(ValueHolder event) {
        events.add(event.value);
    }

    <T extends Activity> T open(Class<T> type, String userName) throws Exception {
        // Builds a User carrying only the test phone and the given name and passes it as the
        // userInfo extra, which the CV and profile screens read.
        User user = new User();
        user.mobile = PHONE;
        user.userName = userName;
        return host.start(new Intent(app, type).putExtra("userInfo", user));
    }

    static RecyclerView list(MyEnterActivity enter, int tab) {
        // Each tab of MyEnterActivity is a page view with its own list and empty image, indexed as
        // in pageViews.
        return enter.pageViews.get(tab).findViewById(R.id.rlv_list);
    }

    static int rows(MyEnterActivity enter, int tab) {
        return list(enter, tab).getAdapter().getItemCount();
    }

    static boolean emptyShown(MyEnterActivity enter, int tab) {
        // A tab counts as empty when its iv_no image is visible.
        return enter.pageViews.get(tab).findViewById(R.id.iv_no).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void tap(Activity activity, int id) {
        // Idling after the click lets what it posted, such as a picker showing or closing, run
        // before the next check.
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** A wheel of the picker shown over the screen. */
    static NumberPicker wheel(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void signUpsListByStagePageOpenAndCancel() throws Exception {
        host.logIn(PHONE);
        // Twelve sign-ups, for jobs 1 to 12; the first tab shows 10 per page, so they span two
        // pages.
        for (int id = 1; id <= 12; id++) {
            host.api("api/jianzhi/addSignup?jzId=" + id, null);
        }
        // Moves job 1 to admission status 2, which takes it out of tab 0 and puts it in tab 1.
        host.api("api/jianzhi/updateSignup", "{\"jzId\":\"1\",\"admissionStatus\":\"2\"}");
        // current_item 1 opens the screen on tab 1, yet all three tabs load; tab 2 has nothing and
        // shows its empty image.
        MyEnterActivity enter = host.start(new Intent(app, MyEnterActivity.class).putExtra("current_item", 1));
        AppHost.waitFor(() -> rows(enter, 0) == 10 && rows(enter, 1) == 1 && emptyShown(enter, 2));
        assertEquals(1, enter.tabLayout.getCurrentTab());
        assertFalse(emptyShown(enter, 1));

        // cancel signs the job off and reloads this tab
        list(enter, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancle).performClick();
        // Cancelling the only row in tab 1 reloads that tab, which is then empty.
        AppHost.waitFor(() -> rows(enter, 1) == 0 && emptyShown(enter, 1));

        // the first tab's next page, then a row opens its job (newest first)
        enter.tabLayout.setCurrentTab(0);
        // Tab 0 holds jobs 2 to 12, eleven rows; scrolling to row 9 of the first ten loads page
        // two, which adds the eleventh.
        list(enter, 0).scrollToPosition(9);
        AppHost.waitFor(() -> rows(enter, 0) == 11);
        // The pull leaves the count at 11, neither duplicating nor dropping the second page.
        host.pullWhileDown(list(enter, 0));
        assertEquals(11, rows(enter, 0));
        list(enter, 0).scrollToPosition(0);
        AppHost.idle();
        list(enter, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(enter).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Newest first puts job 12 at row 0, and its item reaches JobDetailsActivity as the
        // jianzhi_info extra.
        assertEquals("12", ((JianZhiListInfo) details.getSerializableExtra("jianzhi_info")).getId());
    }

    @Test
    public void signUpContactCopiesAndOpensTheAppOrToastsWhenNone() throws Exception {
        host.logIn(PHONE);
        host.api("api/jianzhi/addSignup?jzId=11", null);
        host.api("api/jianzhi/addSignup?jzId=12", null);
        MyEnterActivity enter = host.start(new Intent(app, MyEnterActivity.class));
        AppHost.waitFor(() -> rows(enter, 0) == 2);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // job 12 has only WeChat, job 11 both (newest first)
        list(enter, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_contact).performClick();
        // The contact sheet is an AlertDialog list with one item per contact way; job 12 has just
        // one.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, sheet.getListView().getAdapter().getCount());
        shadowOf(sheet).clickOnItem(0);
        assertEquals("wx_job_12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Choosing the WeChat item copies the WeChat id and starts an activity in the
        // com.tencent.mm package.
        assertEquals("com.tencent.mm", shadowOf(enter).getNextStartedActivity().getComponent().getPackageName());

        list(enter, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_contact).performClick();
        sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // Job 11 has both; its first item is QQ, labelled with the number.
        assertEquals("QQ: 100011", sheet.getListView().getAdapter().getItem(0));
        shadowOf(sheet).clickOnItem(0);
        assertEquals("100011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The QQ item copies the number and opens a link ending in uin= and that number.
        assertTrue(shadowOf(enter).getNextStartedActivity().getDataString().endsWith("uin=100011"));

        // Resetting first lets getLatestDialog show that no sheet opens for an item with no
        // contact details, only a toast.
        ShadowDialog.reset();
        enter.showContactDialog(new JianZhiListInfo());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("企业没有留下联系方式", toast());
    }

    @Test
    public void cvPickersFillFieldsAndSaveIsShownOnNextLoad() throws Exception {
        host.logIn(PHONE);
        MyCVActivity cv = open(MyCVActivity.class, "小鲁");
        // A token on cvInfo marks the CV load as finished; the pickers are used only after that.
        AppHost.waitFor(() -> cv.cvInfo.getToken() != null);
        tap(cv, R.id.ll_sex);
        // options1 is the picker's single wheel; index 0 of the sex wheel is its first option.
        wheel(cv, R.id.options1).setValue(0);
        tap(cv, R.id.tv_finish);
        assertEquals("男", cv.sexView.getText().toString());
        tap(cv, R.id.ll_age);
        // The age wheel starts at 18, so index 25 - 18 = 7 is age 25.
        wheel(cv, R.id.options1).setValue(25 - 18);
        tap(cv, R.id.tv_finish);
        assertEquals("25", cv.ageView.getText().toString());
        tap(cv, R.id.ll_year);
        // The year wheel takes the year itself as its value, not an index.
        wheel(cv, R.id.year).setValue(2020);
        tap(cv, R.id.tv_finish);
        assertEquals("2020", cv.yearView.getText().toString());
        cv.nameEdit.setText("鲁班");
        cv.schoolEdit.setText("鲁班学院");
        cv.workEdit.setText("奶茶店");
        // Confirm saves the CV, and the screen finishes only when the save succeeds.
        tap(cv, R.id.tv_confirm);
        AppHost.waitFor(cv::isFinishing);
        assertEquals("保存成功", toast());

        // A second screen for the same user loads the saved CV: sex, age, year and work come back
        // as text, while name and school come back as hints.
        MyCVActivity again = open(MyCVActivity.class, "小鲁");
        assertFalse(again.isFinishing());
        AppHost.waitFor(() -> "2020".equals(again.yearView.getText().toString()));
        assertEquals("男", again.sexView.getText().toString());
        assertEquals("25", again.ageView.getText().toString());
        assertEquals("鲁班", again.nameEdit.getHint().toString());
        assertEquals("鲁班学院", again.schoolEdit.getHint().toString());
        assertEquals("奶茶店", again.workEdit.getText().toString());
    }

    @Test
    public void pickerCancelOnlyClosesFinishReturnsTheChoice() throws Exception {
        host.logIn(PHONE);
        MyCVActivity cv = open(MyCVActivity.class, "小鲁");
        AppHost.waitFor(() -> cv.cvInfo.getToken() != null);
        tap(cv, R.id.ll_age);
        // 63 entries cover ages 18 to 80, so index 62 is 18 + 62 = 80.
        assertEquals(63, wheel(cv, R.id.options1).getMaxValue() + 1);
        wheel(cv, R.id.options1).setValue(62);
        // Cancel closes the picker and leaves the field empty even though the wheel was moved.
        tap(cv, R.id.iv_cancel);
        assertFalse(cv.agePicker.isShowing());
        assertEquals("", cv.ageView.getText().toString());
        tap(cv, R.id.ll_year);
        wheel(cv, R.id.year).setValue(2001);
        tap(cv, R.id.iv_cancel);
        assertFalse(cv.yearPicker.isShowing());
        assertEquals("", cv.yearView.getText().toString());
        tap(cv, R.id.ll_age);
        wheel(cv, R.id.options1).setValue(62);
        // Finish commits the wheel's value: index 62 shows as 80.
        tap(cv, R.id.tv_finish);
        assertFalse(cv.agePicker.isShowing());
        assertEquals("80", cv.ageView.getText().toString());
    }

    @Test
    public void profileSavesNicknameAndSignatureThenTellsAndCloses() throws Exception {
        host.logIn(PHONE);
        EventBus.getDefault().register(this);
        MyInfoActivity info = open(MyInfoActivity.class, PHONE);
        assertEquals(PHONE, info.tv_phone.getText().toString());
        info.et_nickname.setText("小鲁");
        info.et_sign.setText("勤快");
        tap(info, R.id.tv_confirm);
        AppHost.waitFor(info::isFinishing);
        assertTrue(events.contains(EventCode.UPDATE_USER));
        // Posting an empty body to updateUser returns the stored user in its result, which shows
        // what the save wrote.
        String user = host.api("api/user/updateUser", "");
        assertEquals("小鲁", JsonUtils.getString(JsonUtils.getResult(user), "userName"));
        assertEquals("勤快", JsonUtils.getString(JsonUtils.getResult(user), "userSignature"));
    }

    @Test
    public void profileBlankNicknameKeepsTheOldNameEmptySignatureClearsAndErrorShowsServerMessage() throws Exception {
        // Not logged in yet: the save fails, the server's message is toasted and the screen stays
        // open.
        MyInfoActivity info = open(MyInfoActivity.class, "老名字");
        info.et_sign.setText("勤快");
        tap(info, R.id.tv_confirm);
        AppHost.waitFor(() -> toast() != null);
        assertEquals("请先登录", toast());
        assertFalse(info.isFinishing());

        host.logIn(PHONE);
        // Stores an old signature so that clearing it can be seen.
        host.api("api/user/updateUser", "{\"userSignature\":\"旧签名\"}");
        // An empty signature is saved as empty, while the untouched, blank nickname keeps the name
        // passed in userInfo.
        info.et_sign.setText("");
        tap(info, R.id.tv_confirm);
        AppHost.waitFor(info::isFinishing);
        String user = JsonUtils.getResult(host.api("api/user/updateUser", ""));
        assertEquals("老名字", JsonUtils.getString(user, "userName"));
        assertEquals("", JsonUtils.getString(user, "userSignature"));
    }

    @Test
    public void settingsClearCacheThenLogOut() throws Exception {
        host.logIn(PHONE);
        EventBus.getDefault().register(this);
        // A 2048-byte file in image_manager_disk_cache makes the cache size read 2048 / 1024 =
        // 2.00KB.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "image.0").toPath(), new byte[2048]);
        MySettingActivity setting = host.start(new Intent(app, MySettingActivity.class));
        assertEquals("2.00KB", setting.tv_huancun.getText().toString());

        // Clearing asks for confirmation; the positive button of the latest dialog confirms it.
        tap(setting, R.id.ll_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "清除成功".equals(toast()));
        // The directory may be removed or only emptied; either way no files remain.
        assertEquals(0, cache.exists() ? cache.listFiles().length : 0);
        assertEquals("0.00KB", setting.tv_huancun.getText().toString());

        tap(setting, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After logout the token is an empty string, both update events were posted and the screen
        // closes.
        AppHost.idle();
        assertEquals("", SharedPrefs.getInstance().getToken());
        assertTrue(events.contains(EventCode.UPDATE_USER) && events.contains(EventCode.UPDATE_MESSAGE));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logOutWhileLoggedOutOnlyToasts() throws Exception {
        MySettingActivity setting = host.start(new Intent(app, MySettingActivity.class));
        tap(setting, R.id.tv_logout);
        assertEquals("您还未登录", toast());
        // While logged out, logout shows only a toast and no confirmation dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void aboutOpensAgreementAndPolicyPagesWithTheirTitles() throws Exception {
        AboutUsActivity about = host.start(new Intent(app, AboutUsActivity.class));
        // Each button's expected title and URL, in the same order as buttons.
        String[][] pages = {{"用户协议", "http://h5.example/#/protocol"}, {"隐私条款", "http://h5.example/#/privacy"}};
        int[] buttons = {R.id.bt_xieyi, R.id.bt_yinsi};
        for (int i = 0; i < 2; i++) {
            tap(about, buttons[i]);
            // follow gives the activity the about screen started, a WebViewsActivity whose title
            // and last loaded URL are checked.
            WebViewsActivity page = (WebViewsActivity) host.follow(about);
            assertEquals(pages[i][0], page.headView.titleView.getText().toString());
            assertEquals(pages[i][1], shadowOf(page.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void feedbackWithBothFieldsToastsSuccessAndCloses() throws Exception {
        FeedBackActivity feedback = host.start(new Intent(app, FeedBackActivity.class));
        // Both fields filled, so the check passes and the screen closes.
        feedback.et_feedback.setText("很好用");
        feedback.et_contact.setText(PHONE);
        tap(feedback, R.id.tv_confirm);
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackChecksFeedbackFirstThenContact() throws Exception {
        FeedBackActivity feedback = host.start(new Intent(app, FeedBackActivity.class));
        // Only the contact is filled: the feedback check runs first and fails.
        feedback.et_contact.setText(PHONE);
        tap(feedback, R.id.tv_confirm);
        assertEquals("请输入反馈信息", toast());
        // Only the feedback is filled: the contact check now fails, and the screen stays open.
        feedback.et_contact.setText("");
        feedback.et_feedback.setText("很好用");
        tap(feedback, R.id.tv_confirm);
        assertEquals("请输入联系方式", toast());
        assertFalse(feedback.isFinishing());
    }
}
