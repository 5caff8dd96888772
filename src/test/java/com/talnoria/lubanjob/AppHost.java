/*
 * A JUnit rule that drives the app. before() starts a fresh ApiServer, points ApiClient at it and
 * clears the app's static state, and after() stops the server. Every activity goes through
 * start(), which records its ActivityController in controllers so it can later be found, destroyed
 * or treated as the top screen (the last entry). Helpers log a phone in, call the API directly,
 * simulate a pull-to-refresh drag, run the main looper until a condition holds, and dump the
 * visible text of a view tree.
 */
package com.talnoria.lubanjob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import api.server.ApiServer;
import app.common.JsonUtils;
import app.http.ApiClient;
import app.util.ActivityStack;
import app.util.SharedPrefs;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import refresh.layout.state.RefreshState;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Plays the part of Android for the app under Robolectric: the API stand-in on 127.0.0.1,
 * activities started from their intents as the system would, and the main looper run while
 * replies come in.
 */
public class AppHost extends ExternalResource {

    /**
     * Assigned in before(), so url-based helpers and after() only work once before() has run.
     */
    public ApiServer server;
    /**
     * Holds every controller that start() created, in start order. Entries are never removed here,
     * so destroyed screens stay listed until AppStart prunes them.
     */
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /**
     * Before each test: starts the API stand-in and points the app at it, with a fresh login
     * state; what the app and Glide keep in static fields outlives one Robolectric application.
     */
    @Override
    public void before() throws Exception {
        // Glide keeps a static singleton; tearing it down keeps an instance tied to an earlier
        // test's application from being reused.
        Glide.tearDown();
        // The real address is read back later through url() rather than built from the 0 passed in
        // here.
        server = new ApiServer(0).start();
        ApiClient.baseUrl = server.url();
        // These static holders outlive the Robolectric application, so they are cleared to keep
        // one test's token or activity list out of the next test.
        SharedPrefs.instance = null;
        ActivityStack.activities = null;
        // EventBus has no public reset, so its private defaultInstance field is cleared by
        // reflection; the next getDefault() then builds a new bus with no subscribers left from
        // earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Called after SharedPrefs was cleared, so the header is rebuilt from this test's
        // preferences rather than from those of a previous test.
        ApiClient.getInstance().setAuthHeader();
    }

    /**
     * Logs the phone in at the stand-in as the login screen does (send code, read the SMS,
     * log in) and stores the token as the app does. Returns the token.
     */
    public String logIn(String mobile) throws Exception {
        // A separate OkHttpClient sends both login requests, so the app's own auth header plays no
        // part; each reply's result is extracted with JsonUtils.getResult.
        OkHttpClient client = new OkHttpClient();
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String session = JsonUtils.getResult(client.newCall(new Request.Builder().url(server.url() + "api/login/sendCode")
                .post(RequestBody.create(json, "{\"nationcode\":\"86\",\"mobile\":\"" + mobile + "\"}")).build())
                .execute().body().string());
        // The code comes from the server through lastCode instead of an SMS, and it is sent
        // together with the session id that sendCode returned.
        String token = JsonUtils.getResult(client.newCall(new Request.Builder().url(server.url() + "api/login/mobile")
                .post(RequestBody.create(json, "{\"code\":\"" + server.lastCode(mobile) + "\",\"mobile\":\""
                        + mobile + "\",\"sessionId\":\"" + session + "\"}")).build())
                .execute().body().string());
        // commit() writes synchronously, so the token is already in the preferences when
        // setAuthHeader runs on the next line.
        SharedPrefs.getInstance().editor.putString("user_token", token).commit();
        ApiClient.getInstance().setAuthHeader();
        return token;
    }

    /**
     * Asks the stand-in directly as the logged-in user: a GET, or a JSON POST when a body is given.
     */
    public String api(String path, String json) throws Exception {
        // The token header is read from SharedPrefs on every call, so it follows whatever logIn or
        // a test stored last.
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .header("token", SharedPrefs.getInstance().getToken());
        // A null body means a GET request; any other string is sent as a JSON POST.
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    @Override
    public void after() {
        server.stop();
    }

    /**
     * Starts the activity that the intent names, through its whole start-up.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must be explicit; an
        // implicit intent fails here with a NullPointerException from getComponent().
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // As Android does, a screen that finished is destroyed before another starts.
        for (ActivityController<? extends Activity> old : controllers) {
            // The isDestroyed check keeps a controller from being destroyed twice, because
            // destroyed controllers stay in the list.
            if (old.get().isFinishing() && !old.get().isDestroyed()) {
                old.pause().stop().destroy();
            }
        }
        // setup() takes the new activity through create, start, post-create, resume and visible
        // before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Destroys a finished activity, as Android does after finish() (it leaves the app's
     * ActivityStack then, so its class can open again).
     */
    public void destroy(Activity activity) {
        // Throws IllegalArgumentException through controllerOf if start() did not create the
        // activity; the controller stays in the list after it is destroyed.
        controllerOf(activity).pause().stop().destroy();
    }

    /**
     * Matches by identity and returns the first controller that holds this exact instance.
     */
    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // Copies the intent and sets its class against the application context, so the caller's
        // intent is left unchanged and start() receives an explicit component.
        return start(new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * What the launcher starts: the app's MAIN/LAUNCHER activity.
     */
    public Activity launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared MAIN/LAUNCHER, and
        // start() then fails on getComponent().
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the activity the given one asked for, or returns null when it asked for none or for
     * another app's (QQ, WeChat, a browser), which is not here.
     */
    public Activity follow(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so calling it again
        // returns the next request or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null
                || !next.getComponent().getPackageName().equals(from.getPackageName()) ? null : start(next);
    }

    /**
     * A finger dragging the list down from its top, past its refresh layout's refresh distance.
     */
    public static void pull(RecyclerView list) {
        // The list is scrolled to its top and the looper idled first, so the drag starts from the
        // top of the content.
        list.scrollToPosition(0);
        idle();
        // Expects the list's direct parent to be the SmartRefreshLayout; any wrapper view in
        // between makes this cast throw ClassCastException.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        long now = SystemClock.uptimeMillis();
        // Sends three events at x 10: down at y 10, move to 10 + refreshDistance, and up at 10 + 2
        // × refreshDistance. With a refreshDistance of 100 that is y 10, 110 and 210, and all
        // three share one timestamp.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10 + refresh.refreshDistance},
                {MotionEvent.ACTION_UP, 10 + 2 * refresh.refreshDistance}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 10, touch[1], 0));
        }
    }

    /**
     * The same drag while the API answers nothing but 404; returns once the failed refresh has ended.
     */
    public void pullWhileDown(RecyclerView list) throws Exception {
        // Only the base URL changes, so every request built after this line goes under the down/
        // prefix. The base URL is restored once the refresh has ended, so later requests reach the
        // real paths again.
        ApiClient.baseUrl = server.url() + "down/";
        pull(list);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // Waiting for None, rather than for a fixed delay, ties the restore to the refresh
        // actually finishing; a refresh that never ends fails the wait after 500 turns.
        waitFor(() -> refresh.state == RefreshState.None);
        ApiClient.baseUrl = server.url();
    }

    public static void idle() {
        // Runs only the tasks that are due now; delayed tasks wait for waitFor or idleFor to move
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while replies arrive on other threads and
     * the clock moves on 10 ms a turn, so delayed work runs too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows at most 500 turns, each of 10 ms looper time and about 10 ms of real time, so
        // roughly 5 s of each before the AssertionError.
        for (int i = 0; i < 500; i++) {
            // The condition is checked only after an idle, so even a condition that is already
            // true costs one 10 ms turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            // The real sleep gives network threads time to post their replies, which the next idle
            // then runs on the main thread.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * The texts a person sees on the screen, in layout order, one view per line; a list shows all
     * its rows, one a line.
     */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out, "\n");
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static void collect(View view, StringBuilder out, String end) {
        // A view whose own visibility is INVISIBLE or GONE is skipped together with all of its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels and empty inputs add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(end);
        }
        // Rows are taken from the adapter rather than from the attached children, so rows scrolled
        // off screen are still listed; because of the else-if, the list's children are not visited
        // a second time.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row == null) {
                    // A row that is not laid out is created and bound on the spot; it is never
                    // attached to the list, and every call creates a new one.
                    row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(row, i);
                }
                // A row prints as "  [0] a | b | ": each text inside it ends with the separator,
                // and the newline closes the row.
                out.append("  [").append(i).append("] ");
                collect(row.itemView, out, " | ");
                out.append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, which is not necessarily their order on screen.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, end);
            }
        }
    }
}
