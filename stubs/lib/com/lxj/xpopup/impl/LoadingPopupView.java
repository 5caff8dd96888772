// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup.impl.LoadingPopupView): a spinner with a
// line of text, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred popup showing a ProgressBar and a title beside it.
 */
public class LoadingPopupView extends CenterPopupView {

    public final ProgressBar progressBar;
    public final TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setPadding(padding, 0, 0, 0);
        box.addView(titleView);
        contentView.addView(box);
    }

    /**
     * Shows the text beside the spinner, also while showing.
     */
    public LoadingPopupView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }
}
