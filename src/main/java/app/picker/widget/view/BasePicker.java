/*
 * Builds its overlay in the constructor: a full-size dimmed FrameLayout holding the inflated
 * content at the bottom, then lets the config's customListener adjust that content. show attaches
 * the overlay to the activity's content view and dismiss detaches it. isShowing is just whether
 * the overlay has a parent, so repeated show or dismiss calls do nothing. Subclasses fill in their
 * wheels after super returns and report through returnData.
 */
package app.picker.widget.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.picker.widget.config.PickerConfig;

/**
 * Shows the configured layout at the bottom of the activity over a dimmed backdrop.
 */
public abstract class BasePicker {

    public final PickerConfig config;
    public final FrameLayout rootView;
    public final View contentView;

    public BasePicker(PickerConfig config) {
        this.config = config;
        rootView = new FrameLayout(config.context);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePicker.this.config.cancelable) {
                    dismiss();
                }
            }
        });
        contentView = LayoutInflater.from(config.context).inflate(config.layoutRes, rootView, false);
        contentView.setBackgroundColor(config.backgroundColor);
        // Makes the content consume its own taps; otherwise they would fall through to rootView
        // and dismiss the picker.
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentView, params);
        if (config.customListener != null) {
            // Runs before any subclass constructor body, so subclass fields are still null inside
            // customLayout.
            config.customListener.customLayout(contentView);
        }
    }

    public void show() {
        if (!isShowing()) {
            ViewGroup decor = ((Activity) config.context).findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Hands the current choice to the listener.
     */
    public abstract void returnData();
}
