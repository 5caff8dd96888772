/*
 * Base activity that subclasses extend for common screen behavior. In onCreate it reads three
 * overridable hooks (title bar, EventBus use, status bar style), registers with EventBus when
 * asked, stores itself in activity and makes the status bar transparent with content drawn behind
 * it. The helpers for navigation, loading popups, toasts, keyboard hiding and finishing all work
 * on this same instance. The loadingDialog field is the state shared by showLoading and
 * hideLoading, so the two are meant to be called as a pair.
 */
package app.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class BaseActivity extends app.base.lifecycle.BaseActivity {

    /**
     * Null while no loading popup is shown; showLoading creates it and hideLoading dismisses it
     * and sets it back to null.
     */
    public LoadingPopupView loadingDialog; // loading
    public final String tag = getClass().getSimpleName();
    /**
     * Set to this in onCreate and null before that, so showLoading called earlier would build the
     * popup with a null context.
     */
    public Activity activity = null;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Call when the activity is created; only once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook's value, which a subclass may override, is passed to the superclass setter
        // during creation, so it is read once per activity.
        setTitleBarEnabled(isTitleBarEnabled());
        // The isRegistered check keeps the same instance from being registered with the default
        // EventBus a second time.
        if (usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity = this;
        // Both branches differ only in SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status
        // bar icons over a light background; both lay content out under a transparent status bar.
        if (isLightStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                // Translucent flags are cleared first, because setStatusBarColor has no effect
                // while FLAG_TRANSLUCENT_STATUS is set and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // missing.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with a null parent means the root's layout_ attributes are not applied; the
        // View overload is then called, so this does not recurse.
        View rootView = LayoutInflater.from(this).inflate(layoutResId, null, false);
        setContentView(rootView);

    }

    /**
     * Same as the two-argument form with no extras.
     */
    public void navigateTo(Class<?> targetActivityClass) {
        navigateTo(targetActivityClass, null);
    }

    /**
     * navigate to Target Activity Class with bundle data
     *
     * @param targetActivityClass targetActivity
     * @param bundle              bundle data
     */
    public void navigateTo(final Class<?> targetActivityClass, final Bundle bundle) {

        Intent intent = new Intent(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // On API 21 and above the intent starts with a scene transition bundle;
        // finishWithTransition is the matching way to close.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 animation
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            // normal
            startActivity(intent);
        }
    }




    /**
     * Loading
     *
     * @param message message
     */
    public void showLoading(String message) {
        // A second call while the popup is showing only changes its title, for example
        // showLoading("A") then showLoading("B") leaves one popup reading "B".
        if (loadingDialog == null) {
            PopupInfo popupInfo = new PopupInfo();
            BasePopupView popup = new LoadingPopupView(activity).setTitle(message);
            popup.popupInfo = popupInfo;
            loadingDialog = (LoadingPopupView) popup.show();
        } else {
            loadingDialog.setTitle(message);
        }
    }

    // hide loading
    public void hideLoading() {
        // Clearing the field lets the next showLoading build a fresh popup; a second hideLoading
        // does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Show Toast
     *
     * @param text text
     */
    public void showToast(String text) {

        // Null or empty text shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Any exception from building or showing the toast is printed and swallowed.
        try {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * finish With animation
     */
    public void finishWithTransition() {
        // On API 21 and above finishAfterTransition plays the scene transition in reverse before
        // the activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 animation
            finishAfterTransition();
        } else {
            // normal
            finish();
        }

    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Only the focused view's window token can hide the keyboard, so nothing happens when no
        // view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Return whether the event bus is used.
     * (Overwrite to return {@code true} to register EventBus, otherwise use {@code false}};
     */
    public boolean usesEventBus() {
        // Default is no EventBus registration; subclasses return true to be registered in
        // onCreate.
        return false;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * @return is light status bar
     */
    public boolean isLightStatusBar() {
        // Default true selects the light status bar branch in onCreate.
        return true;
    }

}
