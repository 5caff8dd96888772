/*
 * Watches the verification-code field on the login screen and reacts to each edit. It clears the
 * field's error and sets the activity's codeComplete flag. It also switches the login button
 * between an active drawable and a grey one, so the button's look always matches the flag.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.activity.LoginActivity;

public class CodeTextWatcher implements TextWatcher {

    public final LoginActivity activity;

    public CodeTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String code = s.toString();
        // Clearing the error on every keystroke removes a stale message, such as the one
        // LoginResultListener sets after a failed login, as soon as the user edits.
        activity.codeLayout.setErrorEnabled(false);

        // The length counts characters, not digits, so as far as this check goes "12a4" also gives
        // 4 and completes the code.
        if (code.length() == 4) {
            // The flag is true only while the code has four characters.
            activity.codeComplete = true;
            activity.loginButton.setBackgroundResource(R.drawable.login_verificationcode_bg);
        } else {
            activity.codeComplete = false;
            activity.loginButton.setBackgroundResource(R.drawable.login_verificationcode_gary_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
