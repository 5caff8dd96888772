package app.base.lifecycle;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.http.ApiClient;
import app.util.ActivityStack;

/**
 * Base activity to extend implemented lifecycle callbacks and tracker for
 * managing activities.
 *
 */
public class BaseActivity extends FragmentActivity implements CallbackHolder {

	/**
	 * Application lifecycle callbacks.
	 */
	public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

	@Override
	public void setLifecycleCallbacks(
			Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
		this.lifecycleCallbacks = lifecycleCallbacks;
	}

	/**
	 * Shows or hides the window's action bar, where the theme gives one.
	 */
	public void setTitleBarEnabled(boolean enabled) {
		if (getActionBar() != null) {
			if (enabled) {
				getActionBar().show();
			} else {
				getActionBar().hide();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content is added, so this
		// must stay ahead of any setContentView call.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		// Only one instance per activity class is tracked. A second instance of an already-open
		// class finishes at once and is never added to the stack.
		if (!ActivityStack.getInstance().isActivityOpen(getClass())) {
			ActivityStack.getInstance().addActivity(this);
		} else {
			finish();// 重复就关闭当前页
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		ApiClient.getInstance().init(this);

		// Remove reference from activity tracker
		ActivityStack.getInstance().removeActivity(this);
		// Call destroyed on activity lifecycle callbacks
		if (lifecycleCallbacks != null) {
			// ActivityLifecycleCallbacks exist only from API 14 on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				lifecycleCallbacks.onActivityDestroyed(this);
			}
		}
	}
}
