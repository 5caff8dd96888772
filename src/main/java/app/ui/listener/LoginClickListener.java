/*
 * Closes the login screen with its transition when the attached view is clicked, with no other
 * checks.
 */
package app.ui.listener;

import android.view.View;

import com.talnoria.lubanjob.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithTransition();
    }
}
