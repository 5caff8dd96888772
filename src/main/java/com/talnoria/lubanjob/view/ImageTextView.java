/*
 * Stacks a centered image and a white, centered text label in one FrameLayout, creating both in
 * code so no layout file is needed.
 */
package com.talnoria.lubanjob.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextView extends FrameLayout {

    public ImageView imageView;

    public TextView textView;

    public ImageTextView(Context context) {
        super(context);
        initChildViews();
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildViews();
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews();
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initChildViews();
    }

    /**
     * Called from every constructor, and final so a subclass cannot override it while the
     * superclass constructor is still running. The image is added first, so the text draws on top
     * of it.
     */
    public final void initChildViews() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        textView = new TextView(getContext());
        // The text reuses the image's LayoutParams object, so both children get wrap-content
        // width, parent height and centre gravity; changing that one params object changes both.
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
