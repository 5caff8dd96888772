/*
 * A JUnit test method used as an interactive driver. run() starts the host, launches the app, then
 * reads commands from standard input until it closes. Each line is split into at most three words
 * and passed to command(); an exception is printed instead of ending the run. After every command,
 * settle() advances the looper, starts or finishes the screens the app asked for, and prints the
 * top screen. host.controllers works as the screen stack, and its last entry is the screen that
 * commands act on.
 */
package com.talnoria.lubanjob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnoria.lubanjob.entity.User;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Starts the app as Android would (the launcher activity, with the API stand-in on 127.0.0.1),
 * prints what the screen shows, then takes one command a line from standard input:
 * tap ID | type ID TEXT | row N | pull | tab N | confirm | choose N | back | open ACTIVITY [current_item] | show.
 * Not a test: run it with .ci/start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    AppHost host;
    /**
     * Holds the last text typed into et_phone; open reuses it as the mobile and name of the User
     * it builds.
     */
    String phone = "";

    @Test
    public void run() throws Exception {
        host = new AppHost();
        host.before();
        System.out.println("API stand-in at " + host.server.url());
        host.launch();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // The limit of 3 keeps the rest of the line, spaces included, as one word, so "type
            // et_name a b" types "a b".
            String[] words = line.trim().split("\\s+", 3);
            try {
                // Catching here keeps one bad command, such as an unknown id or a missing row,
                // from ending the session; the screen is still settled and printed.
                command(words);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
        }
        // Reached only when standard input closes.
        host.after();
    }

    void command(String[] words) throws Exception {
        // The top screen is the last controller started; finished screens leave the list only
        // inside settle.
        Activity top = host.controllers.get(host.controllers.size() - 1).get();
        // Read before the switch; confirm and choose cast it to AlertDialog, so any other dialog
        // type throws ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        switch (words[0]) {
            case "tap":
                // find throws if the id name is unknown or the view is not on the top screen.
                View tapped = find(top, words[1]);
                if (tapped instanceof Banner) {
                    // The banner's pages take the clicks: the one shown.
                    Banner banner = (Banner) tapped;
                    tapped = banner.pages.get(banner.viewPager.getCurrentItem());
                }
                tapped.performClick();
                break;
            case "type":
                EditText input = (EditText) find(top, words[1]);
                // With no text word, the field is cleared.
                input.setText(words.length > 2 ? words[2] : "");
                if (words[1].equals("et_phone")) {
                    phone = input.getText().toString();
                }
                // Fires the field's own IME action, so the screen reacts as if the keyboard's
                // action key had been pressed.
                input.onEditorAction(input.getImeOptions());
                break;
            case "row":
                RecyclerView list = firstList(top.getWindow().getDecorView());
                // Scrolling first lays the row out so findViewHolderForAdapterPosition can return
                // it; a position past the end yields null and a NullPointerException, which run
                // prints.
                list.scrollToPosition(Integer.parseInt(words[1]));
                AppHost.idle();
                list.findViewHolderForAdapterPosition(Integer.parseInt(words[1])).itemView.performClick();
                break;
            case "pull":
                AppHost.pull(firstList(top.getWindow().getDecorView()));
                break;
            case "tab":
                // MainActivity's tab bar has the id tabLayout, and any other screen is looked up
                // under slidingTabLayout.
                View tabs = find(top, top instanceof MainActivity ? "tabLayout" : "slidingTabLayout");
                if (tabs instanceof CommonTabLayout) {
                    ((CommonTabLayout) tabs).setCurrentTab(Integer.parseInt(words[1]));
                } else {
                    ((SlidingTabLayout) tabs).setCurrentTab(Integer.parseInt(words[1]), false);
                }
                break;
            case "confirm":
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                break;
            case "choose":
                AlertDialog sheet = (AlertDialog) dialog;
                // Passing a null view and id 0 still reaches the dialog's item listener with the
                // position, so N counts from 0 in list order.
                sheet.getListView().performItemClick(null, Integer.parseInt(words[1]), 0);
                break;
            case "back":
                // If this finishes the screen, settle destroys it and resumes the one below.
                top.onBackPressed();
                break;
            case "open":
                User user = new User();
                user.mobile = phone;
                user.userName = phone;
                // The class name is this test's package plus ".activity." plus the word, so
                // subpackages are written as "mine.X". The current_item extra defaults to 0, and a
                // non-number there throws NumberFormatException.
                Intent intent = new Intent().setClassName(top, getClass().getPackage().getName() + ".activity." + words[1])
                        .putExtra("userInfo", user)
                        .putExtra("current_item", words.length > 2 ? Integer.parseInt(words[2]) : 0);
                // The current top is paused and stopped by hand because start() only destroys
                // finished screens, which matches the covering that settle does for screens the
                // app opens.
                host.controllers.get(host.controllers.size() - 1).pause().stop();
                host.start(intent);
                break;
            case "show":
                // Does nothing, because settle prints the screen after every command anyway.
                break;
            default:
                System.out.println("? tap ID | type ID TEXT | row N | pull | tab N | confirm | choose N | back | open ACTIVITY [N] | show");
        }
    }

    /**
     * Lets replies arrive, then moves the screens through their lifecycles as Android would: a
     * screen the app opened covers (pauses and stops) the one below it, a finished screen is
     * destroyed and the one below comes back. Prints the top one.
     */
    void settle() throws Exception {
        // Runs 200 turns of 10 ms looper time, about 2 s, and sleeps 20 ms of real time on every
        // tenth turn (20 sleeps, 400 ms) so network replies can arrive.
        for (int i = 0; i < 200; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(i % 10 == 0 ? 20 : 0);
        }
        List<ActivityController<? extends Activity>> screens = host.controllers;
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        // Reading the next started intent also consumes it, so each request is handled only once.
        Intent next = shadowOf(top.get()).getNextStartedActivity();
        // An intent with no component, or one naming another package, cannot be started here, so
        // it is only printed.
        if (next != null && (next.getComponent() == null
                || !next.getComponent().getPackageName().equals(top.get().getPackageName()))) {
            System.out.println("-- asks Android to open: " + next.getAction() + " " + next.getDataString()
                    + (next.getComponent() == null ? "" : " " + next.getComponent().getPackageName()));
        } else if (next != null) {
            // The new screen is started before the old one is stopped; the recursion also follows
            // a screen that opens another one straight away.
            host.start(next);
            top.pause().stop();
            settle();
            return;
        }
        // The bottom screen is never removed, so the first screen can still be printed even after
        // it finishes.
        if (screens.size() > 1 && top.get().isFinishing()) {
            host.destroy(top.get());
            screens.remove(top);
            // restart() runs onRestart and onStart before resume, as when a screen comes back into
            // view.
            screens.get(screens.size() - 1).restart().resume();
            settle();
            return;
        }
        Activity shown = top.get();
        System.out.println("== " + shown.getClass().getSimpleName());
        System.out.print(AppHost.screen(shown.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may no longer be showing, so isShowing decides whether it is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            System.out.print(AppHost.screen(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting clears the toast so it is not printed again after the next command.
            ShadowToast.reset();
        }
    }

    View find(Activity activity, String idName) {
        // The id is looked up by resource name in the app's package, so names are written as in
        // the layouts, for example et_phone.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return view;
    }

    static RecyclerView firstList(View view) {
        // On screen: a pager's other pages are shown too, off to its sides.
        if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (RecyclerView) view;
        }
        // Searches depth-first in child order, so the first visible list found wins; it returns
        // null when there is none, and row or pull then fail with a NullPointerException.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
