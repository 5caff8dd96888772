/*
 * Shows the launch screen and requests the startup carousel through ApiClient, handing the reply
 * to LaunchResultListener. Before the base onCreate runs, it reads through reflection whether the
 * window theme is translucent or floating. If it is, it clears the requested screen orientation on
 * the activity's ActivityInfo. presentActivity opens MainActivity with a scene transition and
 * passes the centre of the given view as reveal coordinates. The four static getters all return
 * the same inherited activity field.
 */
package com.talnoria.lubanjob.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.http.ApiClient;
import app.ui.listener.LaunchResultListener;

import com.talnoria.lubanjob.MainActivity;
import com.talnoria.lubanjob.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 启动页
 */

public class LaunchActivity extends BaseActivity {

    public ImageView ivBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean fixOrientation = true;
        boolean translucentOrFloating = false;
        // Ask the framework whether this window is translucent or floating
        try {
            // Reads the internal Window styleable array through reflection. If the class, field or
            // method is missing, the exception is printed and translucentOrFloating stays false,
            // so the orientation is left alone.
            TypedArray array = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            translucentOrFloating = (Boolean) method.invoke(null, array);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (translucentOrFloating) {
            // Reset the requested orientation to unspecified (-1) for translucent windows
            try {
                Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
                activityInfoField.setAccessible(true);
                ((ActivityInfo) activityInfoField.get(this)).screenOrientation = -1;
                activityInfoField.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failed field write clears this flag, and the flag is used only in the log
                // line below.
                fixOrientation = false;
            }
            Log.e(tag, "onCreate: onCreate fixOrientation when Oreo, result = "+fixOrientation );
        }
        // The orientation reset runs before this call so that the base onCreate already sees the
        // unspecified value.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ivBackground = findViewById(R.id.ivbg);

        ApiClient
                .getInstance()
                .get(this,
                        "api/carousel/getCarouselStartUp",
                        new LaunchResultListener(this));
    }

    public void presentActivity(View view) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, view, "transition");
        // getX and getY are relative to the parent, so this is the view's centre in parent
        // coordinates. A view at x 100 with width 50 gives revealX 125.
        int revealX = (int) (view.getX() + view.getWidth() / 2);
        int revealY = (int) (view.getY() + view.getHeight() / 2);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealX);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealY);

        ContextCompat.startActivity(this, intent, options.toBundle());
    }

    public static Activity getActivity(LaunchActivity launchActivity) {
        return launchActivity.activity;
    }

    public static Activity getContextActivity(LaunchActivity launchActivity) {
        return launchActivity.activity;
    }

    public static Activity getHostActivity(LaunchActivity launchActivity) {
        return launchActivity.activity;
    }

    public static Activity getCurrentActivity(LaunchActivity launchActivity) {
        return launchActivity.activity;
    }
}
