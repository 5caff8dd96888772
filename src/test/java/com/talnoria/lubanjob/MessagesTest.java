/*
 * Robolectric tests of the messages tab and the screens it opens, all run with a user logged in by
 * setUp. Sign-ups are made through host.api before a screen starts. The tests then check the
 * message list and the unread badge on tab 2 of MainActivity. They also check the detail screen's
 * contact button, the system-message list and the customer-service number. messages() reads the
 * same sign-up list from the server that the app shows, so a test can hand a real item to
 * MessageDetailActivity.
 */
package com.talnoria.lubanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.JsonUtils;
import app.home.MessageFragment;

import com.talnoria.lubanjob.activity.SystemMessageActivity;
import com.talnoria.lubanjob.activity.message.MessageDetailActivity;
import com.talnoria.lubanjob.activity.mine.CustomerActivity;
import com.talnoria.lubanjob.entity.JianZhiListInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Sign-ups belong to a user, so every test here needs one logged in.
        host.logIn("13800138000");
    }

    /**
     * The user's sign-ups as the app lists them among the messages.
     */
    List<JianZhiListInfo> messages() throws Exception {
        // Calls the API directly and parses its result field into JianZhiListInfo items; only the
        // first page is read.
        return JsonUtils.parseList(JsonUtils.getResult(host.api("api/jianzhi/getSignupByUser?admissionStatus=5&pageNo=1", null)),
                JianZhiListInfo.class);
    }

    MainActivity main() throws Exception {
        // Started by class name so MainActivity builds its fragments, messageFragment among them.
        return host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
    }

    @Test
    public void messagesTabListsSignUpsWithTheUnreadBadgeAndOpensItsScreens() throws Exception {
        // One sign-up gives one unread message, which is what makes the badge on tab 2 appear.
        host.api("api/jianzhi/addSignup?jzId=1", null);
        MainActivity main = main();
        MessageFragment messages = main.messageFragment;
        AppHost.waitFor(() -> messages.messages.size() == 1);
        // Tab 2's message view is the unread badge.
        assertEquals(View.VISIBLE, main.getTabLayout().getMsgView(2).getVisibility());

        messages.recyclerView.measure(0, 0);
        messages.recyclerView.layout(0, 0, 480, 2000);
        // Measure and layout are needed before view holders exist; row 0 is the only message.
        messages.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped item whole, as the serializable message extra.
        assertEquals("1", ((JianZhiListInfo) detail.getSerializableExtra("message")).getId());
        // The left icon opens the system messages and the right icon opens customer service.
        messages.leftIcon.performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        messages.rightIcon.performClick();
        assertEquals(CustomerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingTheLastUnreadMessageTakesTheBadgeAway() throws Exception {
        host.api("api/jianzhi/addSignup?jzId=1", null);
        MainActivity main = main();
        AppHost.waitFor(() -> main.getTabLayout().getMsgView(2).getVisibility() == View.VISIBLE);
        // As after a load-more: the reload on UPDATE_MESSAGE still starts from page 1.
        main.messageFragment.pageNo = 2;

        // Opening the detail of the only unread item marks it read on the server, so the badge
        // goes away and messages() then reads userRead as "1".
        MessageDetailActivity detail = host.start(MessageDetailActivity.class,
                new Intent().putExtra("message", messages().get(0)));
        AppHost.waitFor(() -> main.getTabLayout().getMsgView(2).getVisibility() != View.VISIBLE);
        assertEquals("1", messages().get(0).getUserRead());
        assertEquals("在家可做·网店客服", detail.tv_name.getText().toString());
    }

    @Test
    public void systemMessagesListTheSignUpsOrTheEmptyImage() throws Exception {
        // Before any sign-up the list is empty, so only the empty image shows.
        SystemMessageActivity empty = host.start(SystemMessageActivity.class, new Intent());
        AppHost.waitFor(() -> empty.emptyImage.getVisibility() == View.VISIBLE);

        host.api("api/jianzhi/addSignup?jzId=3", null);
        SystemMessageActivity system = host.start(SystemMessageActivity.class, new Intent());
        AppHost.waitFor(() -> system.messageList.size() == 1);
        assertEquals(View.GONE, system.emptyImage.getVisibility());
        // Pulling to refresh reloads the same single item rather than adding a duplicate.
        host.pullWhileDown(system.recyclerView);
        assertEquals(1, system.messageList.size());
        system.recyclerView.measure(0, 0);
        system.recyclerView.layout(0, 0, 480, 2000);
        system.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MessageDetailActivity.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailCopiesQqAndOpensQqOrTellsThatWeChatIsMissing() throws Exception {
        host.api("api/jianzhi/addSignup?jzId=1", null);
        host.api("api/jianzhi/addSignup?jzId=3", null);
        List<JianZhiListInfo> signups = messages();
        // The two sign-ups may come back in either order, so each is picked by id: job 1 has a QQ
        // contact and job 3 only a WeChat one.
        JianZhiListInfo withQq = signups.get(0).getId().equals("1") ? signups.get(0) : signups.get(1);
        JianZhiListInfo weChatOnly = signups.get(0).getId().equals("3") ? signups.get(0) : signups.get(1);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // With checkActivities on, startActivity throws when no activity can handle the intent,
        // which is how the missing-WeChat branch is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        MessageDetailActivity qq = host.start(MessageDetailActivity.class, new Intent().putExtra("message", withQq));
        assertTrue(qq.showQQ);
        // Registers an activity that accepts mqqwpa links, so the QQ chat intent can start under
        // checkActivities.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mobileqq", "Chat"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.tencent.mobileqq", "Chat"),
                new android.content.IntentFilter(Intent.ACTION_VIEW) {{ addDataScheme("mqqwpa"); addCategory(Intent.CATEGORY_DEFAULT); }});
        // With showQQ set, the button copies the QQ number and opens a chat link with the mqqwpa
        // scheme.
        qq.iv_wechat.performClick();
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("mqqwpa", shadowOf(qq).getNextStartedActivity().getData().getScheme());

        MessageDetailActivity weChat = host.start(MessageDetailActivity.class, new Intent().putExtra("message", weChatOnly));
        assertFalse(weChat.showQQ);
        // No WeChat activity is registered, so after the WeChat id is copied the start fails and
        // the screen toasts that WeChat is not installed.
        weChat.iv_wechat.performClick();
        assertEquals("wx_job_3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("检测到您的手机没有安装微信,请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceShowsTheNumberAndDialsIt() throws Exception {
        CustomerActivity customer = host.start(CustomerActivity.class, new Intent());
        // The number arrives asynchronously, so wait for the text before checking it.
        AppHost.waitFor(() -> customer.tv_phone.getText().length() > 0);
        assertEquals("400-800-8000", customer.tv_phone.getText().toString());
        customer.ll_takephone.performClick();
        Intent dial = shadowOf(customer).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without placing
        // a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());
    }
}
