/*
 * Robolectric tests of the SMS-code login screen. A valid phone number enables the code button,
 * and a sent code starts a countdown. The code the server issued is read back and typed in to log
 * in. setUp starts a fresh LoginActivity for each test, and the tests drive its input fields while
 * reading the flags it keeps as the user types: codeEnabled, phoneValid and codeComplete.
 */
package com.talnoria.lubanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.common.JsonUtils;
import app.util.SharedPrefs;
import app.util.ValueHolder;

import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.entity.EventCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String PHONE = "13800138000";

    @Rule
    public final AppHost host = new AppHost();
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        login = host.start(LoginActivity.class, new Intent());
    }

    /**
     * Types the phone and asks for a code, as a person would.
     */
    void sendCode() throws Exception {
        login.phoneInput.setText(PHONE);
        assertTrue(login.codeEnabled);
        login.codeButton.performClick();
        // phoneValid turning false marks the send as done; it stays false while the countdown
        // runs.
        AppHost.waitFor(() -> !login.phoneValid);
    }

    /**
     * Records the value of each ValueHolder posted on the default EventBus, in order, so a test
     * can check which events login sent.
     */
    public static class Events {
        public final List<Integer> values = new ArrayList<>();

        @Subscribe
        public void onEvent(ValueHolder holder) {
            values.add(holder.value);
        }
    }

    @Test
    public void loginWithTheSmsCodeStoresTheTokenAndOpensTheMainScreen() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        sendCode();
        // While the countdown runs the button shows only digits.
        assertTrue(login.codeButton.getText().toString().matches("\\d+"));
        // lastCode gives the code the server issued for this phone, so the test needs no fixed
        // code.
        login.codeInput.setText(host.server.lastCode(PHONE));
        assertTrue(login.codeComplete);
        login.loginButton.performClick();
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPrefs.getInstance().isLoggedIn());
        // Login posts UPDATE_MESSAGE and then UPDATE_USER, in that order and nothing else.
        assertEquals(List.of(EventCode.UPDATE_MESSAGE, EventCode.UPDATE_USER), events.values);
        // The token is the stand-in's: it knows the user by it.
        assertEquals("200", JsonUtils.getCode(host.api("api/favorite/list", null)));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageUnderTheCodeField() throws Exception {
        sendCode();
        // Chooses a code that cannot match: 1111 if the issued code is 0000, otherwise 0000.
        login.codeInput.setText(host.server.lastCode(PHONE).equals("0000") ? "1111" : "0000");
        login.loginButton.performClick();
        AppHost.waitFor(() -> login.codeLayout.getError() != null);

        // The server's error message is shown on the code field's layout, and no login is stored.
        assertEquals("验证码错误", login.codeLayout.getError().toString());
        assertFalse(SharedPrefs.getInstance().isLoggedIn());
        // The code button comes back when the 60 s countdown ends.
        assertFalse(login.phoneValid);
        // Advancing the main looper by 60 s runs the whole countdown at once instead of waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", login.codeButton.getText().toString());
        assertTrue(login.phoneValid && login.codeEnabled);
    }

    @Test
    public void malformedAndShortNumbersAreRefusedBeforeAnythingIsSent() throws Exception {
        // Eleven digits in a format the screen rejects: the code click is refused with the format
        // error and nothing is sent.
        login.phoneInput.setText("12345678901");
        login.codeButton.performClick();
        assertEquals("请输入正确格式的手机号码", login.phoneLayout.getError().toString());

        // With only ten digits the code button stays disabled, and both the code and the login
        // click report the incomplete-number error.
        login.phoneInput.setText("1380013800");
        assertFalse(login.codeEnabled);
        login.codeButton.performClick();
        assertEquals("请输入完整的手机号码", login.phoneLayout.getError().toString());
        // The error is cleared first, so the assertion proves the login click sets it again by
        // itself.
        login.phoneLayout.setError(null);
        login.loginButton.performClick();
        assertEquals("请输入完整的手机号码", login.phoneLayout.getError().toString());

        // Lets pending work settle before checking that no code was issued for the malformed
        // number and that no screen was opened.
        AppHost.waitFor(() -> true);
        assertNull(host.server.lastCode("12345678901"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
