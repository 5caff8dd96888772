/*
 * Builds a title bar by inflating a layout into an AppBarLayout and configuring it from XML
 * attributes. The two-argument constructor reads the title, the right text and four visibility
 * flags, then inflates the layout. It sizes a top spacer to the status bar height, shows or hides
 * the icons and text, and attaches click listeners built with this view. Callers receive clicks
 * through the OnButtonClickListener they set.
 */
package com.talnoria.lubanjob.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.JsonUtils;
import base.lib.app.Styleable;
import base.lib.app.widget.HeaderViewLeftIconClickListener;
import base.lib.app.widget.HeaderViewRightIconClickListener;
import base.lib.app.widget.HeaderViewRightTextClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.talnoria.lubanjob.R;

public class HeaderView extends AppBarLayout {

    public OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public TextView titleView;

    public boolean rightIconVisible;

    public boolean leftIconVisible;

    public boolean rightTextVisible;

    public boolean topVisible;

    public String rightText;

    public String title;

    /**
     * Inflates nothing, so titleView stays null; setTitleText works only on a view built through
     * the attribute constructor.
     */
    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.HeaderView);
            // indexes into the HeaderView styleable attributes
            title = typedArray.getString(9);
            rightText = typedArray.getString(8);
            rightIconVisible = typedArray.getBoolean(4, false);
            leftIconVisible = typedArray.getBoolean(3, false);
            rightTextVisible = typedArray.getBoolean(5, false);
            // The top spacer defaults to shown; all three icon and text flags default to hidden.
            topVisible = typedArray.getBoolean(2, true);
            typedArray.recycle();

        }
        LayoutInflater.from(context).inflate(R.layout.view_header, this);

        TextView topTv=findViewById(R.id.top);
        // Sizes the spacer to the status bar height when that height is positive. Any exception
        // from the lookup is logged and leaves the spacer as inflated.
        try {
            int top=JsonUtils.getStatusBarHeight(context);
            if(top>0){
                topTv.setVisibility(VISIBLE);
                topTv.getLayoutParams().height=top;
            }
            else {
                topTv.setVisibility(GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Runs after the height check and overrides its visibility, so topVisible alone decides
        // whether the spacer shows. With a zero height and topVisible true, the spacer is visible
        // at its inflated height.
        topTv.setVisibility(topVisible?VISIBLE:GONE);
        titleView = findViewById(R.id.tv_title);
        ImageView leftIcon = findViewById(R.id.iv_left);
        ImageView rightIcon = findViewById(R.id.iv_right);
        TextView rightTextView = findViewById(R.id.tv_right);
        // Hidden controls use INVISIBLE rather than GONE, so they keep their space and the title's
        // position does not shift.
        leftIcon.setVisibility(leftIconVisible ? VISIBLE : INVISIBLE);
        rightIcon.setVisibility(rightIconVisible ? VISIBLE : INVISIBLE);
        rightTextView.setVisibility(rightTextVisible ? VISIBLE : INVISIBLE);
        titleView.setText(title);
        rightTextView.setText(rightText);
        rightTextView.setOnClickListener(new HeaderViewRightTextClickListener(this));
        rightIcon.setOnClickListener(new HeaderViewRightIconClickListener(this));
        leftIcon.setOnClickListener(new HeaderViewLeftIconClickListener(this));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public interface OnButtonClickListener {
        void onLeftIconClick();

        void onRightIconClick();

        void onTextClick();
    }
}
