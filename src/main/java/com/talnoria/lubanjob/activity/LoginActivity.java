/*
 * Drives a phone-and-code login screen. It binds the input fields and attaches text watchers and
 * click listeners that each receive this activity, alongside public fields and static helpers that
 * forward to navigateTo and showToast. updateCodeButton turns the code button on or off from the
 * phone length and phoneValid. startCountdown runs a sixty-second countdown on that button and
 * re-runs the same check when it ends. onDestroy cancels any running countdown.
 */
package com.talnoria.lubanjob.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.listener.CodeTextWatcher;
import app.ui.listener.LoginClickListener;
import app.ui.listener.LoginSubmitListener;
import app.ui.listener.PhoneTextWatcher;
import app.ui.listener.SendCodeClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnoria.lubanjob.R;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {

    public TextInputLayout phoneLayout;
    public TextInputLayout codeLayout;
    public TextView codeButton;
    public Button loginButton;
    public TextInputEditText phoneInput;
    public TextInputEditText codeInput;

    /**
     * Set only by updateCodeButton, and true while the button has the active background.
     */
    public boolean codeEnabled = false;
    /**
     * Starts true, and onFinish sets it back to true, so an 11-character phone enables the button
     * once the countdown ends.
     */
    public boolean phoneValid = true;
    public boolean codeComplete;

    public CountDownTimer countDownTimer;

    public String sessionId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneLayout = findViewById(R.id.input_phone);
        codeLayout = findViewById(R.id.input_code);
        codeButton = findViewById(R.id.tv_code);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        loginButton = findViewById(R.id.btn_login);

        findViewById(R.id.iv_back).setOnClickListener(new LoginClickListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        codeButton.setOnClickListener(new SendCodeClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitListener(this));
    }

    /**
     * Enables the code button only for exactly 11 characters while phoneValid holds. A 10- or
     * 12-character input stays grey. A null phone throws.
     */
    public final void updateCodeButton(String phone) {
        if (phone.length() == 11 && phoneValid) {
            codeEnabled = true;
            codeButton.setBackgroundResource(R.drawable.ripple_login_code_bg);

        } else {
            codeEnabled = false;
            codeButton.setBackgroundResource(R.drawable.ripple_login_code_garybg);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    public final void startCountdown() {
        // Sixty seconds at one-second ticks. Each tick shows whole seconds left, so 59,400 ms
        // remaining displays 59. The new timer replaces whatever reference countDownTimer held.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                codeButton.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                codeButton.setText("获取验证码");
                phoneValid = true;
                // The trimmed current text decides the button state, so a phone with 11 characters
                // after trimming is enabled again at once.
                String s = phoneInput.getText().toString().trim();
                updateCodeButton(s);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the button after the screen is gone. The
        // field is null if no countdown was ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    public static void startActivityOf(LoginActivity loginActivity, Class main) {
        loginActivity.navigateTo(main);
    }

    public static void showMessage(LoginActivity loginActivity, String string) {
        loginActivity.showToast(string);
    }

    public static void showResultMessage(LoginActivity loginActivity, String str) {
        loginActivity.showToast(str);
    }
}
