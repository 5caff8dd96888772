/*
 * On each edit of the login phone field, clears the field's error and passes the full current text
 * to the activity's updateCodeButton.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.talnoria.lubanjob.activity.LoginActivity;

public class PhoneTextWatcher implements TextWatcher {

    public final LoginActivity activity;

    public PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString();
        // This removes errors set by the submit and send-code checks as soon as the number
        // changes.
        activity.phoneLayout.setErrorEnabled(false);
        activity.updateCodeButton(phone);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
